package com.tool.doodle.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tool.doodlesdk.bean.DoodleFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.FileUtils;

/** 选择 cctool/doodleFile 中保存的黑板文件 */
public class SelectFileDialog extends DialogFragment {
    private FileSelectListener fileSelectListener;

    public void setFileSelectListener(FileSelectListener fileSelectListener) {
        this.fileSelectListener = fileSelectListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<DoodleFile> files = new ArrayList<>();
        for (File file : new File(FileUtils.getFilePath(getActivity(), "cctool/doodleFile", "")).listFiles()) {
            // 黑板缓存不是用户保存的文件
            if (!file.getName().equals("board_cache")) {
                files.add(new DoodleFile(file.getPath(), file.getName()));
            }
        }
        ListView listView = new ListView(getActivity());
        listView.setId(android.R.id.list);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, files));
        listView.setOnItemClickListener((parent, view, position, id) -> fileSelectListener.onFileSelected(files.get(position), this));
        return new AlertDialog.Builder(getActivity())
                .setTitle("打开文件")
                .setMessage(files.isEmpty() ? "还没有保存的文件" : null)
                .setView(listView)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (fileSelectListener != null) {
            fileSelectListener.onDismiss();
        }
    }

    public interface FileSelectListener {
        void onFileSelected(DoodleFile file, SelectFileDialog dialog);

        void onDismiss();
    }
}
