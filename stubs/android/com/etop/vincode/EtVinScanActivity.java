// Stand-in for the VIN-scanner SDK's EtVinScanActivity: a plain screen where the VIN is typed; OK
// returns RESULT_OK with it as the "recogResult" extra. Back returns no data.
package com.etop.vincode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EtVinScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView prompt = new TextView(this);
        prompt.setText("车架号");
        final EditText vin = new EditText(this);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                result.putExtra("recogResult", vin.getText().toString().trim());
                setResult(RESULT_OK, result);
                finish();
            }
        });
        root.addView(prompt);
        root.addView(vin);
        root.addView(ok);
        setContentView(root);
    }
}
