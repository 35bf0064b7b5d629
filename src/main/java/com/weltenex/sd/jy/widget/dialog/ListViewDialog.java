/*
 * A themed dialog that shows only a list. onCreate passes adapter and itemClickListener to the
 * ListView once, so both must be assigned before the dialog is created; changes made to the fields
 * afterwards are not applied.
 */
package com.weltenex.sd.jy.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.xj.bj.clean.R;

/**
 * @describe listView的dialog，只显示Listview
 */

public class ListViewDialog extends Dialog {

    public BaseAdapter adapter;
    public AdapterView.OnItemClickListener itemClickListener;
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_listview);
        TextView textView = findViewById(R.id.tv_dialog_title);

        listView = findViewById(R.id.lv_show);
        listView.setOnItemClickListener(itemClickListener);
        listView.setAdapter(adapter);
    }

    public ListViewDialog(Context context) {
        super(context, R.style.DialogTheme);
    }
}
