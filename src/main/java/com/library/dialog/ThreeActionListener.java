package com.library.dialog;

import android.view.View;

public  interface ThreeActionListener {

        void onNeutral(View v);
        void onCancel(View v);

        /**
         * item is passed back to the caller as it stands.
         */
        void onConfirm(View v, String item);
}
