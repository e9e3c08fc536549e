/*
 * Stand-in for the camera library's resolution dialog: lists the camera's picture sizes and sets
 * the chosen one on the camera screen that opened it.
 */
package android.alliance.b;

import android.alliance.a.f;
import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import de.dorbevo.camera2.CameraConfig;

import java.util.ArrayList;
import java.util.List;

public final class a_2 extends Dialog {

    public a_2(final Context context, final int theme) {
        super(context, theme);
        final List<com.google.android.gms.ads.b.a_2> sizes = CameraConfig.getInstance().sizes;
        final List<String> names = new ArrayList<>();
        for (final com.google.android.gms.ads.b.a_2 size : sizes) {
            names.add(size.b.width + " x " + size.b.height);
        }
        final ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            ((f) context).g_2.a(sizes.get(position).b.width, sizes.get(position).b.height);
            dismiss();
        });
        setContentView(list);
    }
}
