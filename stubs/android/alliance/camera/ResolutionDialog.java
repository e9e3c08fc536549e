/*
 * Stand-in for the camera library's resolution dialog: lists the camera's picture sizes and sets
 * the chosen one on the camera screen that opened it.
 */
package android.alliance.camera;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import de.dorbevo.camera2.CameraConfig;

import java.util.ArrayList;
import java.util.List;

public final class ResolutionDialog extends Dialog {

    public ResolutionDialog(final Context context, final int theme) {
        super(context, theme);
        final List<de.dorbevo.camera2.PictureSize> sizes = CameraConfig.getInstance().sizes;
        final List<String> names = new ArrayList<>();
        for (final de.dorbevo.camera2.PictureSize size : sizes) {
            names.add(size.size.width + " x " + size.size.height);
        }
        final ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            ((CameraActivity) context).cameraController.setPictureSize(sizes.get(position).size.width, sizes.get(position).size.height);
            dismiss();
        });
        setContentView(list);
    }
}
