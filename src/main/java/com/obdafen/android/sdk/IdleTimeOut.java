/*
 * Shows the screen for a payment that ended without success. It reads the reference number, amount
 * and failure details from the PaymentRequest singleton and offers retry and cancel buttons. The
 * layout, views and menu are found by name with getIdentifier in the app's package. Retry closes
 * this screen and opens PaymentActivity again, reusing whatever PaymentRequest still holds. Cancel
 * only closes the screen.
 */
package com.obdafen.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class IdleTimeOut extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResources().getIdentifier("ebs_activity_idle_time_out", "layout", getPackageName()));

        Button btnretry = (Button) findViewById(getResources().getIdentifier("btn_retry", "id", getPackageName()));
        Button btncancel = (Button) findViewById(getResources().getIdentifier("btn_cancel", "id", getPackageName()));
        TextView tvReferenceNumber = (TextView) findViewById(getResources().getIdentifier("tv_payment_reference_number", "id", getPackageName()));
        TextView tvAmount = (TextView) findViewById(getResources().getIdentifier("tv_payment_Amount", "id", getPackageName()));
        TextView tvTitle = (TextView) findViewById(getResources().getIdentifier("tv_payment_success_title", "id", getPackageName()));

        // The text is set even when it is hidden below, so it is ready if the visibility changes.
        tvReferenceNumber.setText("Reference Number:"+PaymentRequest.getInstance().getReferenceNo());


        // A failure id of "1" is the only case that shows the amount and reference number; any
        // other value hides both.
        if(PaymentRequest.getInstance().getFailureid().equals("1")){
            tvAmount.setVisibility(View.VISIBLE);
            tvReferenceNumber.setVisibility(View.VISIBLE);

        }else {
            tvAmount.setVisibility(View.GONE);
            tvReferenceNumber.setVisibility(View.GONE);

        }

        // An empty failure message is shown as a cancelled order; otherwise the message itself
        // becomes the title.
        if (PaymentRequest.getInstance().getFailuremessage().equals("")) {
            tvTitle.setText("The Order has been cancelled");
        } else {
            tvTitle.setText(PaymentRequest.getInstance().getFailuremessage());
        }
        // Prefers the final amount and falls back to the original transaction amount when the
        // final amount is empty.
        if (PaymentRequest.getInstance().getFinalAmount().equals("")) {
            tvAmount.setText("Amount:"+PaymentRequest.getInstance().getTransactionAmount());
        } else {
            tvAmount.setText("Amount:"+PaymentRequest.getInstance().getFinalAmount());
        }


        btnretry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only schedules this screen to close, so startActivity below still runs
                // and PaymentActivity replaces it.
                Intent intent = new Intent(getApplicationContext(), PaymentActivity.class);
                finish();
                startActivity(intent);


            }
        });

        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this screen; PaymentRequest is left unchanged.
                finish();


            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(getResources().getIdentifier("ebs_menu_idle_time_out", "menu", getPackageName()), menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == getResources().getIdentifier("action_settings", "id", getPackageName())) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
