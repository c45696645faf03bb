/*
 * Shows a feedback box under a top bar whose back button closes the screen, and a submit button
 * that either warns about empty input or thanks the user and finishes.
 */
package com.privivik.three.board.activity;

import android.widget.EditText;
import android.widget.Toast;

import com.privivik.three.board.R;
import com.privivik.three.board.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 意见反馈: an empty box gives a tip; otherwise thanks and closes.
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("意见反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        EditText content = findViewById(R.id.content);
        findViewById(R.id.submit).setOnClickListener(v -> {
            // Trimming first means text of only spaces or line breaks counts as empty, so the tip
            // shows and the screen stays open; nothing typed is stored or sent by this code.
            if (content.getText().toString().trim().isEmpty()) {
                Toast.makeText(mActivity, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(mActivity, "感谢您的反馈", Toast.LENGTH_SHORT).show();
            finish();
        });
    }
}
