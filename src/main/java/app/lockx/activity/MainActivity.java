/*
 * Main screen that lists installed apps in two expandable groups with a search mode, gated on lock
 * setup and the accessibility permission. initViews wires the toolbar menu, list adapter and
 * search field, initData runs AppListLoader off the main thread, and onAppsLoaded hands the
 * grouped result to the adapter and swaps the loading text for the list. Typing filters the
 * adapter, and the toolbar menu switches between the normal and search layouts. A BillingManager
 * connection opened in onCreate reports purchases back here and starts the pro upgrade.
 */
package app.lockx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toolbar;

import app.lockx.R;
import app.lockx.service.AppAccessibilityService;

import app.ui.apps.AppListAdapter;
import core.app.base.ActivityLauncher;
import core.app.base.FocusSearchAction;
import app.billing.BillingManager;
import app.listener.AppsListener;
import app.lock.LockTypeManager;
import app.model.AppInfo;
import app.lockx.applist.AppListLoader;

import d.b.a.a.l;
import d.b.a.a.m;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends ActivityLauncher implements Toolbar.OnMenuItemClickListener, AppsListener, TextWatcher, BillingManager.Listener, m {

    /**
     * Marks an intent sent by start(); onCreate checks only that it is present, not its value.
     */
    public static String restartExtraKey = "extra_restart";
    public AppListAdapter adapter;
    public ExpandableListView appList;
    public BillingManager billingHelper;
    public AppListLoader loadTask;
    public TextView loadingText;
    public EditText searchInput;
    public View searchView;

    public static EditText getSearchInput(MainActivity activity) {
        return activity.searchInput;
    }

    /**
     * Brings back an existing instance of this activity from the back stack when there is one
     * (CLEAR_TOP), tags it with the restart extra, and finishes the calling activity.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(MainActivity.restartExtraKey, true);
        context.startActivity(intent);
        context.finish();
    }

    // purchase update callback: records each purchase and hides the container
    @Override
    public void a(int responseCode, List<l> purchases) {
        this.shouldLoad = false;
        // Only response code 0 with a non-null list is handled; the container is hidden inside the
        // loop, so an empty list leaves it as it is.
        if (responseCode == 0 && purchases != null) {
            for (l purchase : purchases) {
                // Each purchase is stored with the same "inapp" type that startUpgrade passes to
                // the buy flow.
                BillingManager.savePurchaseState(this, purchase.a(), BillingManager.purchasedState, "inapp");
                if (this.loadingContainer != null) {
                    this.loadingContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onAppsLoaded(HashMap<String, ArrayList<AppInfo>> appsByHeader) {
        AppListAdapter listAdapter = this.adapter;
        listAdapter.appsByHeader = appsByHeader;
        // These lookups use the localized header strings as keys, so they find lists only if the
        // map was keyed with the same strings; a missing key leaves the field null.
        listAdapter.userApps = appsByHeader.get(listAdapter.context.getString(R.string.populor_apps));
        listAdapter.systemApps = appsByHeader.get(listAdapter.context.getString(R.string.other_apps));
        this.adapter.notifyDataSetChanged();
        this.appList.expandGroup(0);
        this.appList.expandGroup(1);
        this.loadingText.setVisibility(View.GONE);
        this.appList.setVisibility(View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onComplete() {
        // Hides the loading container only when the pro purchase is recorded and the container
        // exists.
        if (BillingManager.isProPurchased(this.context) && (this.loadingContainer != null)) {
            this.loadingContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.billingHelper = new BillingManager();
        // This activity is passed twice, once as BillingManager.Listener and once as m, so it
        // receives both kinds of callbacks.
        this.billingHelper.startConnection(this.context, this, this);
        if (this.getIntent().hasExtra(MainActivity.restartExtraKey)) {
            this.shouldLoad = false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything; the menu lives on the toolbar, is filled in
        // initViews and is swapped in onMenuItemClick.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.billingHelper != null) {
            this.billingHelper.billingClient.a();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent intent;
        // Rate and share build an intent and break out to the shared startActivityForResult call
        // with request code 1000; every other item handles itself and returns early, and every
        // path returns false.
        switch (item.getItemId()) {
            // Undoes search mode: after passing null to the adapter filter it restores the main
            // view and main menu and hides the keyboard.
            case R.id.menu_close:
                this.adapter.filter(null);
                this.searchView.setVisibility(View.GONE);
                this.mainView.setVisibility(View.VISIBLE);
                this.toolbar.getMenu().clear();
                this.toolbar.inflateMenu(R.menu.main);
                this.hideKeyboard();
                return false;
            case R.id.menu_rate:
                intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName()));
                break;
            case R.id.menu_search:
                this.searchView.setVisibility(View.VISIBLE);
                this.mainView.setVisibility(View.GONE);
                this.toolbar.getMenu().clear();
                this.toolbar.inflateMenu(R.menu.main_search);
                // Focus is requested through a posted action because the search view has only just
                // been made visible.
                this.focusSearchInput();
                return false;
            case R.id.menu_setting:
                ActivityLauncher.launch(this.context, SettingActivity.class);
                return false;
            case R.id.menu_share:
                intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + this.getPackageName());
                break;
            case R.id.menu_upgrade:
                this.startUpgrade();
                return false;
            default:
                return false;
        }
        this.startActivityForResult(intent, 1000);
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: without a saved password the user goes to WelcomeActivity and this
        // screen closes; with one, a disabled accessibility service opens PermissionActivity on
        // top, and the check repeats when the user comes back.
        if (TextUtils.isEmpty(LockTypeManager.getInstance().getSavedPassword())) {
            ActivityLauncher.launch(this.context, WelcomeActivity.class);
            this.finish();
        } else {
            if (!AppAccessibilityService.isServiceEnabled(this.context)) {
                ActivityLauncher.launch(this.context, PermissionActivity.class);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filters on every keystroke with the full current text, not just the changed range.
        this.adapter.filter(s.toString());
    }

    @Override
    public String getTitleText() {
        return this.getString(R.string.app_name);
    }

    @Override
    public void initData() {
        // The loader is built once per activity instance and reused on later calls.
        if (this.loadTask == null) {
            this.loadTask = new AppListLoader(this, this);
        }
        // THREAD_POOL_EXECUTOR lets the load run alongside other AsyncTasks instead of queuing on
        // the serial default executor.
        this.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void initViews() {
        this.toolbar.inflateMenu(R.menu.main);
        this.toolbar.setOnMenuItemClickListener(this);
        this.appList = this.findViewById(R.id.listApps);
        this.adapter = new AppListAdapter(this.context);
        this.appList.setAdapter(this.adapter);
        this.searchView = this.findViewById(R.id.viewSearch);
        this.searchInput = this.findViewById(R.id.eSearch);
        this.searchInput.addTextChangedListener(this);
        this.loadingText = this.findViewById(R.id.tvLoading);
    }

    @Override
    public boolean shouldShowBackButton() {
        return false;
    }

    @Override
    public boolean shouldShowToolbar() {
        return true;
    }

    /**
     * Uses the search field's window token, so initViews must have run.
     */
    public void hideKeyboard() {
        ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
    }

    public void focusSearchInput() {
        this.searchInput.post(new FocusSearchAction(this));
    }

    public void startUpgrade() {
        this.billingHelper.launchBuyFlow(this, "app.lockx.pro", "inapp");
    }
}
