package com.norrivo.first.to.dialog;

import android.widget.AdapterView;

/**
 * Click on one option of an {@link OptionsDialog}: position is the option's index.
 */
public interface ItemClickListener extends AdapterView.OnItemClickListener {
}
