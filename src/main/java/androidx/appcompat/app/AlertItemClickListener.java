package androidx.appcompat.app;

import android.view.View;
import android.widget.AdapterView;

public class AlertItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertController controller;
    public final AlertController.AlertParams params;

    public AlertItemClickListener(AlertController.AlertParams alertParams, AlertController alert) {
        this.params = alertParams;
        this.controller = alert;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The params' click listener receives the dialog and the tapped position before any
        // dismiss. The dismiss is skipped for a single-choice list.
        this.params.mOnClickListener.onClick(this.controller.mDialog, position);
        if (!this.params.mIsSingleChoice) {
            this.controller.mDialog.dismiss();
        }
    }
}
