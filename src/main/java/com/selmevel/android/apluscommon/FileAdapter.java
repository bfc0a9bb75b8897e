package com.selmevel.android.apluscommon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selmevel.android.exam.FileList;

import java.io.File;
import java.util.List;

/**
 * The file tab's rows: the parent folder (adapter_folder_up), folders (adapter_folder) and exam
 * files (adapter_file_vce).
 */
class FileAdapter extends ArrayAdapter<File> {
    FileAdapter(Context context, List<File> files) {
        super(context, android.R.layout.simple_list_item_1, files);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        File file = getItem(position);
        boolean up = file.equals(new File(FileList.directory).getParentFile());
        row.setText(up ? ".." : file.getName());
        row.setCompoundDrawablesWithIntrinsicBounds(up ? Drawables.adapter_folder_up
                : file.isDirectory() ? Drawables.adapter_folder : Drawables.adapter_file_vce, 0, 0, 0);
        row.setCompoundDrawablePadding(8);
        return row;
    }
}
