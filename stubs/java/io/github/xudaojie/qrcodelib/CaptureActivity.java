/*
 * Stand-in for the xudaojie QRCode-Android scanner (no registry serves it). The real screen decodes QR
 * codes from the camera; that is a camera device and is NOT rebuilt here. This is a plain screen with a
 * text field and a confirm button: the text it is handed (the EXTRA_SCAN_TEXT extra of the starting
 * Intent, handed over as soon as the screen is up, or the text typed in and confirmed) goes to
 * handleResult(String) as a decoded code would. handleResult shows "Scan failed!" for an empty text,
 * otherwise sets RESULT_OK with the text under the "result" extra; then it closes the screen. Needs a
 * manifest entry (for the app's subclass).
 */
package io.github.xudaojie.qrcodelib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

public class CaptureActivity extends Activity {

    /**
     * Starting-Intent extra (String): the text the stand-in hands to handleResult in place of a scan.
     */
    public static final String EXTRA_SCAN_TEXT = "scan_text";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows a text field and a confirm button where the library's screen shows the camera
        // preview it decodes from.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(this);
        input.setHint("二维码内容");
        root.addView(input);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleResult(input.getText().toString());
            }
        });
        root.addView(confirm);
        setContentView(root);

        // A text passed in this extra reaches handleResult through root.post, after onCreate
        // returns, so the screen closes with no input at all.
        final String scanned = getIntent().getStringExtra(EXTRA_SCAN_TEXT);
        if (scanned != null) {
            root.post(new Runnable() {
                @Override
                public void run() {
                    handleResult(scanned);
                }
            });
        }
    }

    protected void handleResult(String resultString) {
        if (resultString.isEmpty()) {
            Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result", resultString);
            setResult(RESULT_OK, resultIntent);
        }
        finish();
    }
}
