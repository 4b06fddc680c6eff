package com.eldato;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The location page of the admin drawer: the name of the signed-in institution under a bar with
 * a back arrow, built like ZAbout_us.
 */
public class Admin_Location2 extends AppCompatActivity {
    ImageView img_tool_back;
    private SharedPreferences File;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.blacktheme);
        setContentView(R.layout.admin_location2);
        File = getSharedPreferences("shopuser", Context.MODE_PRIVATE);

        img_tool_back = (ImageView) findViewById(R.id.img_tool_back);
        // The back arrow only finishes this activity, returning to the dashboard.
        img_tool_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        TextView location_name = (TextView) findViewById(R.id.location_name);
        location_name.setText(File.getString("shop_name", ""));
    }
}
