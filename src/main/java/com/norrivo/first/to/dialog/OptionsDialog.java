package com.norrivo.first.to.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jz.jiaoyou.R;

/**
 * Action sheet: the options as a list, an optional header view above them and a cancel button.
 * A click on an option does not close it: the listener dismisses it when it is done.
 */
public class OptionsDialog {
    private AlertDialog dialog;
    private ListView listView;

    public OptionsDialog(Context context, String[] items, View header) {
        listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
        dialog = new AlertDialog.Builder(context).setCustomTitle(header).setView(listView)
                .setNegativeButton(R.string.cancel, null).create();
    }

    public OptionsDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setItemClickListener(ItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
