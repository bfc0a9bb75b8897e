package com.selmevel.android.apluscommon;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selmevel.android.exam.ExamTask;
import com.selmevel.android.exam.FileList;
import com.selmevel.android.exam.ResultCallback;

import java.io.File;
import java.util.ArrayList;

/**
 * The file tab: browses folders; a tapped exam file (.vce) is read and opens the start screen.
 */
public class CardsFragment extends Fragment implements ResultCallback, AdapterView.OnItemClickListener {
    private final ArrayList<File> entries = new ArrayList<File>();
    private ArrayAdapter<File> adapter;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.aplus_fragment, container, false);
        ((TextView) rootView.findViewById(R.id.aplusf_supertitle)).setText(R.string.files_title);
        rootView.findViewById(R.id.aplusf_title_logo).setBackgroundResource(R.drawable.icon_folder);
        rootView.findViewById(R.id.aplusf_clear).setVisibility(View.GONE);
        rootView.findViewById(R.id.aplusf_iv).setVisibility(View.GONE);
        ListView list = (ListView) rootView.findViewById(R.id.aplusf_lv);
        adapter = new FileAdapter(getActivity(), entries);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        FileList.show(getActivity(), FileList.directory != null ? FileList.directory
                : Environment.getExternalStorageDirectory().getPath(), this);
        return rootView;
    }

    @Override
    public void onResult(ArrayList result) {
        entries.clear();
        entries.addAll(result);
        ((TextView) rootView.findViewById(R.id.aplusf_subtitle)).setText(FileList.directory);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File file = entries.get(position);
        if (file.isDirectory()) {
            FileList.show(getActivity(), file.getPath(), this);
        } else {
            new ExamTask(getActivity()).execute(file.getPath());
        }
    }

    public void refresh() {
        if (rootView != null) {
            FileList.refresh();
        }
    }
}
