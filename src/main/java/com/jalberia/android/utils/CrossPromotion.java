/*
 * Fills the top of the launch screen with a grid of other apps fetched from a promo service, or
 * turns that area into a full-screen static background when there is no network or the fetch
 * fails. The Context passed in must be a LaunchActivity, since every view lookup and helper call
 * casts it. crossPromotion sizes and styles the collapsing toolbar, creates the grid manager, then
 * starts an asynchronous request whose callback saves the result as JSON, drops this app's own
 * entry, attaches adapter and layout manager, and wires taps to a store page.
 */
package com.jalberia.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crosspromo.sdk.api.ApiClient;
import com.crosspromo.sdk.model.PromoAppsResponse;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.jalberia.android.LaunchActivity;
import com.jalberia.android.R;
import com.jalberia.android.adapters.FirstScreenCrossPromoAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class CrossPromotion {
    private RecyclerView crossPromotionRecycler;
    /**
     * Set only by a successful response; the tap handler reads packages from this field by
     * position.
     */
    private List<LaunchDataModel> appsLists;
    private Context context;
    public CollapsingToolbarLayout collapsingToolbarLayout;
    public AppBarLayout appBarLayout;
    private View toolbarView;
    public DisplayMetrics display;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Stores the context only; no view is looked up until crossPromotion runs.
     */
    public CrossPromotion(Context context) {
        this.context = context;
    }

    /**
     * Must run after the activity's layout is set, since it looks views up by id.
     * loadCrossPromotion runs in both branches, and when offline its onFailure applies the same
     * full-screen layout again.
     */
    public void crossPromotion() {
        display=new DisplayMetrics();
        // Each lookup casts context to LaunchActivity, so any other Context type throws
        // ClassCastException here.
        toolbarView = ((LaunchActivity) context).findViewById(R.id.toolbarView);
        appBarLayout = ((LaunchActivity) context).findViewById(R.id.appBarLayout);
        collapsingToolbarLayout = ((LaunchActivity) context).findViewById(R.id.collapsingLayout);
        crossPromotionRecycler = ((LaunchActivity) context).findViewById(R.id.recycler_view_crosspromtion);

        if (!((LaunchActivity) context).isNetworkAvailable()) {
            crossPromotionRecycler.setVisibility(View.GONE);
            collapsingToolbarLayout.setBackgroundResource(R.drawable.background);
            ViewGroup.LayoutParams layoutParams = collapsingToolbarLayout.getLayoutParams();
            layoutParams.height = context.getResources().getDisplayMetrics().heightPixels;
            collapsingToolbarLayout.setLayoutParams(layoutParams);
            collapsingToolbarLayout.setTitleEnabled(false);
            toolbarView.setVisibility(View.GONE);
            ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).setBehavior(new AppBarLayout.Behavior());
            // The behaviour set on the line above is read back; the cast holds because a fresh
            // AppBarLayout.Behavior was just installed.
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    // Returning false stops the user from dragging the app bar by touch, so the
                    // full-height background cannot be collapsed that way.
                    return false;
                }
            });



    } else {
            crossPromotionRecycler.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = collapsingToolbarLayout.getLayoutParams();
            // Screen height divided by 1.7 and truncated, e.g. 1920 px gives 1129 px, leaving the
            // rest of the screen below the bar.
            layoutParams.height = (int) ((context.getResources().getDisplayMetrics().heightPixels) / 1.7f);
            collapsingToolbarLayout.setLayoutParams(layoutParams);
            collapsingToolbarLayout.setBackgroundResource(R.drawable.half);
            collapsingToolbarLayout.setCollapsedTitleGravity(Gravity.CENTER);
            toolbarView.setVisibility(View.VISIBLE);
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                boolean isShow = true;
                // -1 marks the range as not yet read; the first callback fills it from
                // getTotalScrollRange and it is never read again after that.
                int scrollRange = -1;

                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    if (scrollRange == -1) {
                        scrollRange = appBarLayout.getTotalScrollRange();
                    }
                    // verticalOffset runs from 0 when expanded down to minus the range, so range
                    // 600 with offset -600 means fully collapsed. Both branches set the same
                    // title; isShow only records whether the last call saw the bar fully
                    // collapsed.
                    if (scrollRange + verticalOffset == 0) {
                        collapsingToolbarLayout.setTitle("Try our new Apps");
                        isShow = true;
                    } else if (isShow) {
                        collapsingToolbarLayout.setTitle("Try our new Apps");
                        isShow = false;
                    }
                    // Colours and typeface are reapplied on every offset change, the typeface
                    // coming from a field on LaunchActivity.
                    collapsingToolbarLayout.setExpandedTitleColor(context.getResources().getColor(R.color.white));
                    collapsingToolbarLayout.setCollapsedTitleTextColor(context.getResources().getColor(R.color.white));
                    collapsingToolbarLayout.setCollapsedTitleTypeface(((LaunchActivity) context).typeface);
                    collapsingToolbarLayout.setExpandedTitleTypeface(((LaunchActivity) context).typeface);

                }
            });

        }

        // Created before loadCrossPromotion because the async callback attaches it. The grid has 3
        // columns.
        layoutManager=new GridLayoutManager(context,3) ;
        loadCrossPromotion();
    }

    private void loadCrossPromotion() {
        // enqueue sends the request asynchronously and reports to exactly one of the two callbacks
        // below.
        ApiClient.getApiService().getApps().enqueue(new Callback<PromoAppsResponse>() {
            @Override
            public void onResponse(Call<PromoAppsResponse> call, Response<PromoAppsResponse> response) {
                // A response that is not successful has no else branch, so the half-height layout
                // stays with nothing attached to the grid.
                if (response.isSuccessful()) {//requst is succesful
                    appsLists = response.body().getApps();
                    // The list is saved before this app's own entry is removed, so the stored JSON
                    // still contains it; commit writes synchronously.
                    String json = new Gson().toJson(appsLists);
                    SharedPreferences.Editor editor = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                    editor.putString("json_stringphotoapp", json);
                    editor.commit();

                    // An exception while filtering or attaching is only printed, and the touch
                    // listener below is still added.
                    try {
                        removeExistingAppsListPkgName(appsLists);
                        FirstScreenCrossPromoAdapter firstScreenCrossPromoAdapter = new FirstScreenCrossPromoAdapter(context, appsLists);
                        crossPromotionRecycler.setAdapter(firstScreenCrossPromoAdapter);
                        crossPromotionRecycler.setLayoutManager(layoutManager);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    crossPromotionRecycler.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Position indexes appsLists, the same list the removal ran on.
                            String appPackage = appsLists.get(position).getApp_pakage();
                            ((LaunchActivity) context).openUrl("https://play.google.com/store/apps/details?id=" + appPackage);
                        }
                    }));

                }
            }

            @Override
            public void onFailure(Call<PromoAppsResponse> call, Throwable t) {
                // Same full-screen layout as the offline branch, so a failed request looks the
                // same as having no network.
                crossPromotionRecycler.setVisibility(View.GONE);
                collapsingToolbarLayout.setBackgroundResource(R.drawable.background);
                ViewGroup.LayoutParams layoutParams = collapsingToolbarLayout.getLayoutParams();
                layoutParams.height = context.getResources().getDisplayMetrics().heightPixels;
                collapsingToolbarLayout.setLayoutParams(layoutParams);
                collapsingToolbarLayout.setTitleEnabled(false);
                toolbarView.setVisibility(View.GONE);
                ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).setBehavior(new AppBarLayout.Behavior());

                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        return false;
                    }
                });
            }
        });
    }

    // Drops this app itself from the promoted apps.
    private void removeExistingAppsListPkgName(List<LaunchDataModel> appsLists) {
        // Package names are compared case-insensitively, and entries are removed in place from the
        // list passed in.
        for (int i = 0; i < appsLists.size(); i++) {
            if (appsLists.get(i).getApp_pakage().equalsIgnoreCase(context.getPackageName()) ) {
                appsLists.remove(i);
            }
        }

    }
}
