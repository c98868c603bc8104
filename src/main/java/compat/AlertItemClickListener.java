package compat;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertController;

public class AlertItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertController controller;
    public final AlertController.AlertParams params;

    public AlertItemClickListener(AlertController.AlertParams alertParams, AlertController alert) {
        this.params = alertParams;
        this.controller = alert;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // params.l receives controller.b and the tapped position before any dismiss. The dismiss
        // is skipped when params.n is true.
        this.params.l.onClick(this.controller.b, position);
        if (!this.params.n) {
            this.controller.b.dismiss();
        }
    }
}
