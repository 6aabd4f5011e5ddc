/*
 * Lets the user type a query, send it with the keyboard's search action, and see the matching
 * entries in a list, where each entry can be followed or unfollowed, or opened. The list field is
 * the adapter's data and is also read by the click handlers, so every change to it runs on the UI
 * thread through runOnUiThread and is followed by notifyDataSetChanged. Network calls go through
 * Connector with OkHttp callbacks: each reply is parsed with Gson on the worker thread, and the
 * result is applied on the UI thread. init must run after ButterKnife.bind, because it uses the
 * bound views.
 */
package com.cyveno.chuangshangreliao.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.cyveno.chuangshangreliao.home.adapter.SearchAnchorAdapter;
import com.cyveno.chuangshangreliao.home.entity.SearchAnchorEntity;
import com.cyveno.chuangshangreliao.home.entity.SearchAnchorInfo;
import com.cyveno.chuangshangreliao.me.activity.Personal2Activity;
import com.cyveno.chuangshangreliao.me.activity.PersonalActivity;
import com.cyveno.chuangshangreliao.me.view.SearchNoDataView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SearchActivity extends BaseActivity{
    @BindView(R.id.iv_search_clear)
    ImageView iv_search_clear;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.listview)
    ListView listview;
    SearchAnchorAdapter searchAnchorAdapter;
    /**
     * Handed to the adapter by reference in init. It is cleared and refilled in place, never
     * replaced, so the adapter always sees the current results.
     */
    List<SearchAnchorInfo> list = new ArrayList<>();
    /**
     * Set at the end of init and used only inside search replies, which can only arrive after init
     * has finished.
     */
    private InputMethodManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // Must follow bind, since init uses the bound views.
        init();
    }
    private void init() {
        searchAnchorAdapter = new SearchAnchorAdapter(SearchActivity.this,list);
        listview.setAdapter(searchAnchorAdapter);
        // The adapter calls attention with the row position of the tapped follow control.
        searchAnchorAdapter.setOnclickListener(new SearchAnchorAdapter.OnclickListener() {
            @Override
            public void attention(final int position) {
                // The tapped item, which a new search may have taken out of the list by the reply.
                final SearchAnchorInfo item = list.get(position);
                // Status sent to the server: 0 when the entry is already liked, 1 otherwise. For
                // example, a liked entry sends 0 and becomes unliked on success.
                int status;
                if (list.get(position).isLike()){
                    status=0;
                }else {
                    status=1;
                }
                Connector.attention(status, list.get(position).getId() + "", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("关注失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read and parsed on the OkHttp worker thread, and only the
                        // parsed result is passed to the UI thread.
                        final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // When isLoginOut is true, this branch does nothing: no toggle and
                                // no toast.
                                if (!baseEntity.isLoginOut()){
                                    if (baseEntity.isOK()){
                                        // Flips the captured item rather than reading the list by
                                        // position again, so the change applies to the object the
                                        // user tapped and not to whatever now sits at that
                                        // position.
                                        item.setLike(!item.isLike());
                                        searchAnchorAdapter.notifyDataSetChanged();
                                    }else {
                                        showToast(baseEntity.getMessage());
                                    }
                                }
                            }
                        });
                    }
                });
            }
        });
        // The placeholder is added to the list's parent and set as the empty view, so it shows
        // whenever list is empty. That includes before the first search and after a failed or
        // empty one.
        SearchNoDataView searchNoDataView = new SearchNoDataView(getApplicationContext());
        ((ViewGroup)listview.getParent()).addView(searchNoDataView);
        listview.setEmptyView(searchNoDataView);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The target screen depends on App.app.APPVERSIONS: 1 or 2 picks one of two
                // profile activities, and any other value opens nothing. The entry id goes in the
                // userId extra either way.
                if (App.app.APPVERSIONS ==1){
                    startActivity(new Intent(getApplicationContext(), PersonalActivity.class)
                            .putExtra("userId",  list.get(position).getId()));
                }else if (App.app.APPVERSIONS ==2){
                    startActivity(new Intent(getApplicationContext(), Personal2Activity.class)
                            .putExtra("userId", list.get(position).getId()));
                }
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear button only while the field has text. The visibility checks skip
                // views that are already in the wanted state.
                if (s.toString().length()==0){
                    if (iv_search_clear.getVisibility()==View.VISIBLE){
                        iv_search_clear.setVisibility(View.GONE);
                    }
                }else {
                    if (iv_search_clear.getVisibility()==View.GONE){
                        iv_search_clear.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed (returns true). Other actions
                // return false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty query shows a prompt toast and sends no request. Text made only of
                    // spaces counts as non-empty and is sent as typed.
                    if (et_search.getText().toString().length() == 0) {
                        showToast("请输入主播ID或昵称");
                    } else {
                        Connector.searchMemberAnchor(et_search.getText().toString(), new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A network failure empties the results, so the empty view
                                        // shows instead of stale entries.
                                        list.clear();
                                        searchAnchorAdapter.notifyDataSetChanged();
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                final SearchAnchorEntity searchAnchorEntity = new Gson().fromJson(response.body().string(), SearchAnchorEntity.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Results replace the list only when the reply is OK and
                                        // holds at least one entry, and only then is the keyboard
                                        // hidden. Any other reply empties the list and leaves the
                                        // keyboard open.
                                        if (searchAnchorEntity.isOK() && searchAnchorEntity.getDatas().size() !=0) {
                                            manager.hideSoftInputFromWindow(et_search.getApplicationWindowToken(), 0);
                                            list.clear();
                                            list.addAll(searchAnchorEntity.getDatas());
                                            searchAnchorAdapter.notifyDataSetChanged();
                                        } else {
                                            list.clear();
                                            searchAnchorAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        });
                    }
                    return true;
                }
                return false;
            }
        });
        // Pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
    }
    @OnClick({R.id.tv_cancel,R.id.iv_search_clear})
    void onclick(View v){
        // Cancel closes the screen. The clear button empties the field, which makes the text
        // watcher hide the button again.
        switch (v.getId()){
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_search_clear:
                et_search.setText("");
                break;
        }
    }
}
