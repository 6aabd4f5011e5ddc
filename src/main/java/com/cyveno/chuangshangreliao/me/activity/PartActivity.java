/*
 * Edits the member's "proud parts" text, either by typing or by toggling up to twelve preset tags
 * that add or remove their label from the text. The edit field is the only state. Each tag's
 * selected flag records whether its label has been added, and the tag code rebuilds the field's
 * text on every toggle. Saving trims the text, sends it under "proudParts" through
 * Connector.changeUserInfo, and on success stores it in App.app.user and closes the screen.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.BaseEntity;
import com.cyveno.chuangshangreliao.common.util.Connector;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PartActivity extends BaseActivity {
    @BindView(R.id.edittext)
    EditText edittext;

    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.tv2)
    TextView tv2;

    @BindView(R.id.tv3)
    TextView tv3;

    @BindView(R.id.tv4)
    TextView tv4;

    @BindView(R.id.tv5)
    TextView tv5;

    @BindView(R.id.tv6)
    TextView tv6;

    @BindView(R.id.tv7)
    TextView tv7;

    @BindView(R.id.tv8)
    TextView tv8;

    @BindView(R.id.tv9)
    TextView tv9;

    @BindView(R.id.tv10)
    TextView tv10;

    @BindView(R.id.tv11)
    TextView tv11;

    @BindView(R.id.tv12)
    TextView tv12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_part);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        edittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing past 16 trimmed characters only shows a warning; the text is not cut or
                // blocked, unlike the tag path in selectot.
                if (s.toString().trim().length() > 16) {
                    showToast("性格最多16个字符");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Each of tv1 to tv12 routes to selectot with its own view.
     */
    @OnClick(value = {R.id.back, R.id.tv_save, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9, R.id.tv10, R.id.tv11, R.id.tv12})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.tv_save:
                // An empty trimmed value is rejected with a toast and no request is sent.
                final String proudParts = edittext.getText().toString().trim();
                if (proudParts.length() == 0) {
                    showToast("请输入性格");
                    break;
                }
                if (proudParts.length() != 0) {
                    Connector.changeUserInfo("proudParts", proudParts, new Callback() {

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // A logged-out reply is ignored silently; any other failure
                                    // shows the server's message and keeps the screen open.
                                    if (!baseEntity.isLoginOut()) {
                                        if (baseEntity.isOK()) {
                                            showToast("信息已提交审核，审核通过后才会显示");
                                            // The saved text is copied into the shared member so
                                            // MeActivity's completeness score counts this field
                                            // straight away.
                                            App.app.user.setProud_parts(proudParts);
                                            PartActivity.this.finish();
                                        } else {
                                            showToast(baseEntity.getMessage());
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    showToast("性格修改失败");
                                }
                            });
                        }
                    });
                }
                break;
            case R.id.tv1:
                selectot(tv1);
                break;
            case R.id.tv2:
                selectot(tv2);
                break;
            case R.id.tv3:
                selectot(tv3);
                break;
            case R.id.tv4:
                selectot(tv4);
                break;
            case R.id.tv5:
                selectot(tv5);
                break;
            case R.id.tv6:
                selectot(tv6);
                break;
            case R.id.tv7:
                selectot(tv7);
                break;
            case R.id.tv8:
                selectot(tv8);
                break;
            case R.id.tv9:
                selectot(tv9);
                break;
            case R.id.tv10:
                selectot(tv10);
                break;
            case R.id.tv11:
                selectot(tv11);
                break;
            case R.id.tv12:
                selectot(tv12);
                break;
            default:
                break;
        }
    }


    /**
     * Adds or removes a tag label in the comma-separated text depending on the tag's selected
     * flag. It applies the change only if the result fits in 16 characters.
     */
    private void selectot(TextView textView) {
        String character = edittext.getText().toString().trim();
        String newcharacter;
        // Adding appends ",label" after existing text, or just the label when the field is empty;
        // for example, "A" plus tag B becomes "A,B".
        if (!textView.isSelected()) {
            if (character.length() != 0) {
                newcharacter = character + "," + textView.getText().toString();
            } else {
                newcharacter = textView.getText().toString();
            }
        } else {
            // Removal runs three passes. ",label" removes a middle or last entry, "label," removes
            // a first entry, and a bare label removes the only entry. For example, "A,B,C" without
            // B becomes "A,C", and "B" alone becomes "".
            newcharacter = character;
            newcharacter = newcharacter.replace("," + textView.getText().toString(), "");
            newcharacter = newcharacter.replace(textView.getText().toString() + ",", "");
            newcharacter = newcharacter.replace(textView.getText().toString(), "");
        }

        // An over-long result leaves both the text and the tag's selected flag unchanged, so the
        // two stay in step.
        if (newcharacter.length() > 16) {
            showToast("性格最多16个字符");
        } else {
            edittext.setText(newcharacter);
            edittext.setSelection(newcharacter.length());
            // The selected flag flips only after the text is updated, so the next tap on this tag
            // does the opposite action.
            textView.setSelected(!textView.isSelected());
        }
    }
}
