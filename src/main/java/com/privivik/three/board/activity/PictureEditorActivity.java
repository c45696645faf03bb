package com.privivik.three.board.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.privivik.three.board.App;
import com.privivik.three.board.R;
import com.privivik.three.board.util.ThisUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the drawing board on a board picture, then closes: "type" 3 takes the board at
 * "checkPos" in ThisUtils.getIcon(), type 2 a white board.
 */
public class PictureEditorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra("type", 2);
        int res = R.mipmap.draw_white;
        if (type == 3) {
            res = ThisUtils.getIcon().get(getIntent().getIntExtra("checkPos", 0));
        }
        // The drawing board loads a picture path, so the board is written to a cache file first.
        File file = new File(App.getContext().getCacheTempPath(), "board_" + res + ".png");
        try (InputStream in = getResources().openRawResource(res);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            GraffitiActivity.Companion.show(this, file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "图片加载失败！", Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
