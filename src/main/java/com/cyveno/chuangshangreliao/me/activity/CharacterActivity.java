/*
 * Edits the user's character text, which can be typed freely or built by tapping twelve preset
 * tags. Each tag tap goes through selectot, which adds or removes that tag's label in the
 * comma-separated text box and flips the tag's selected state. The 16-character cap only triggers
 * a warning while typing but is enforced on taps. Saving sends the trimmed text as "nature"
 * through Connector and, when the server accepts it, copies it into App.app.user and closes the
 * screen.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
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

public class CharacterActivity extends BaseActivity {
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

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
        setContentView(R.layout.activity_character);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        if(App.app.APPVERSIONS==2){
            rl_top.setBackgroundColor(0xff956eff);
        }

        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Typing past 16 characters after trimming only shows a warning; the text is not
                // cut, so a longer value can still be saved.
                if (s.toString().trim().length() > 16) {
                    showToast("性格最多16个字符");
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });

    }

    @OnClick({R.id.back, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9, R.id.tv10, R.id.tv11, R.id.tv12, R.id.tv_save})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_save:
                final String nature = edittext.getText().toString().trim();

                // Blank or whitespace-only input is rejected locally and no request is sent.
                if(nature.length()==0){
                    showToast("请输入性格");
                }
                else  if (nature.length() != 0) {
                    Connector.changeUserInfo("nature", nature, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("性格修改失败");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The response is parsed on the OkHttp thread; the UI work and the
                            // user update follow on the UI thread.
                            final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A logged-out response ends without any message.
                                    if (!baseEntity.isLoginOut()) {
                                        if (baseEntity.isOK()) {
                                            showToast("信息已提交审核，审核通过后才会显示");
                                            App.app.user.setNature(nature);
                                            finish();
                                        } else {
                                            showToast(baseEntity.getMessage());
                                        }
                                    }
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
        }
    }


    /**
     * An unselected tag is appended after a comma, or stands alone when the box is empty. A
     * selected tag is removed by deleting ",label", then "label,", then a bare "label", which
     * covers the middle or last position, the first position and the only position. For example,
     * with tags A, B and C in "A,B,C", removing B deletes ",B" to give "A,C"; removing A from
     * "A,C" finds no ",A" and deletes "A," to give "C".
     */
    private void selectot(TextView textView) {
        String newcharacter;
        String character = edittext.getText().toString().trim();
        if (!textView.isSelected()) {

            if(character.length()!=0){
                newcharacter = character+"," +textView.getText().toString();
            }else{
                newcharacter=textView.getText().toString();
            }
        }else {
            newcharacter = character;
            newcharacter=newcharacter.replace(","+textView.getText().toString(),"");
            newcharacter=newcharacter.replace(textView.getText().toString()+",","");
            newcharacter=newcharacter.replace(textView.getText().toString(),"");

        }
        // A result over 16 characters is refused, and both the text and the tag's selected state
        // stay as they were. For example, 14 characters plus a comma and a 2-character tag makes
        // 17, which is refused.
        if(newcharacter.length()>16){
            showToast("性格最多16个字符");
        }else{
            edittext.setText(newcharacter);
            edittext.setSelection(newcharacter.length());

            // The selected flag changes only on accepted taps; typing in the box does not update
            // it.
            textView.setSelected(!textView.isSelected());
        }
    }
}
