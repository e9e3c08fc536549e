/*
 * Binds import-list rows through SimpleAdapter, then restyles them and wires up clicks. Each row's
 * file layout forwards taps, with the row's position, to the import activity.
 */
package de.dorbevo.listeners;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import de.dorbevo.R;
import de.dorbevo.activities.ImportActivity;
import de.dorbevo.helper.screensize.ScreenSize;

import java.util.List;

public final class ImportInstructionAdapter extends SimpleAdapter {

	ImportActivity activity;

    private ScreenSize screenSize;

    public ImportInstructionAdapter(final Context context, final List data,
            final int layoutId, final String[] from, final int[] to) {

        super(context, data, R.layout.importactivity_row, from, to);

        // The context has to be an ImportActivity; any other context fails this cast.
        this.activity = (ImportActivity) context;

        screenSize = ScreenSize.getInstance(activity);
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {

        // The base adapter binds the data and may hand back the recycled convertView, so the
        // styling and the click listener are set again on each call.
        final View view = super.getView(position, convertView, parent);
        final LinearLayout fileLayout = (LinearLayout) view.findViewById(R.id.fileLayout);
        int marginStart = screenSize.getSpacingMedium();

        // A new listener per call keeps the position right when a recycled row shows a different
        // entry.
        fileLayout.setOnClickListener(new ImportItemClickListener(this, position));

        final TextView filename = (TextView) view.findViewById(R.id.fdrowtext);
        filename.setTextSize(screenSize.sizeFactor, ScreenSize.getDefaultTextSize());
        filename.setPadding(marginStart, 0, 0, 0);

        final ImageView image = (ImageView) view.findViewById(R.id.fdrowimage);
        image.setPadding(ScreenSize.getMarginSmall(), 0, 0, 0);
        image.setLayoutParams(screenSize.createVerticalMarginParams(activity, 0, 0));

        return view;
    }
}
