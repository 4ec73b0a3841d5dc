// Stand-in for the OCR SDK's CameraActivity (the ID-card camera): a plain screen where the path of a
// photo is typed; OK copies that photo to the caller's "outputFilePath" (a photo already there stays
// when nothing is typed) and returns RESULT_OK with the caller's "contentType".
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class CameraActivity extends Activity {
    private EditText photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView prompt = new TextView(this);
        prompt.setText("证件照片路径");
        photoPath = new EditText(this);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                take();
            }
        });
        root.addView(prompt);
        root.addView(photoPath);
        root.addView(ok);
        setContentView(root);
    }

    private void take() {
        String source = photoPath.getText().toString().trim();
        String output = getIntent().getStringExtra("outputFilePath");
        // With no path typed this still returns RESULT_OK, whereas the OCR camera writes a newly
        // taken photo before it returns.
        if (!source.isEmpty()) {
            try (Source in = Okio.source(new File(source));
                 BufferedSink out = Okio.buffer(Okio.sink(new File(output)))) {
                out.writeAll(in);
            } catch (IOException unreadable) {
                Toast.makeText(this, "无法读取照片", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Intent result = new Intent();
        result.putExtra("contentType", getIntent().getStringExtra("contentType"));
        setResult(RESULT_OK, result);
        finish();
    }
}
