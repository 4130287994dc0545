/*
 * Shows the about screen and turns one text view into an email link. The view is coloured blue and
 * underlined, and a tap starts a send intent with a preset recipient, subject and body.
 */
package com.norledor.calculus;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class About extends ActionBarProgressActivity {
    TextView emailLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.about);

        emailLink = (TextView) findViewById(R.id.ettxt);
        emailLink.setTextColor(Color.BLUE);
        // OR-ing the underline flag into the current paint flags keeps any flags already set.
        emailLink.setPaintFlags(emailLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        emailLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"developer@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "My Subject:");
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "Message:");
                startActivity(intent);
            }
        });
    }
}
