// Stand-in for the plate-scanner SDK's EtScanPlateActivity: a plain screen where the plate is typed;
// OK returns RESULT_OK with it as the one entry of the "listResult" string list extra. Back returns
// no data.
package com.etop.PLDemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class EtScanPlateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView prompt = new TextView(this);
        prompt.setText("车牌号");
        final EditText plate = new EditText(this);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> plates = new ArrayList<>();
                plates.add(plate.getText().toString().trim());
                Intent result = new Intent();
                result.putStringArrayListExtra("listResult", plates);
                setResult(RESULT_OK, result);
                finish();
            }
        });
        root.addView(prompt);
        root.addView(plate);
        root.addView(ok);
        setContentView(root);
    }
}
