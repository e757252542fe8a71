/*
 * Lists template categories in two lists: main categories in the first, and the templates of the
 * selected category in the second. initViews opens a DatabaseHelper, which onResume uses to reload
 * every category and redraw both lists; onResume also registers a local broadcast receiver for
 * search keywords, and onPause unregisters it. A keyword broadcast replaces the second list with
 * database search results, and an empty keyword rebuilds the lists from the loaded categories. The
 * database must be open before onResume runs, which the order onActivityCreated then onResume
 * ensures.
 */
package app.appointment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmerex.mrpatient.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.CategoryAdapter;
import app.adapter.TemplateListAdapter;
import app.core.UserSession;
import app.realm.migration.DatabaseHelper;
import app.realm.model.NonFixedFormateCategory;
import app.util4.CommonUtils;

public class TemplateListFragment extends Fragment {

    public ListView subCategoryList;
    public ListView mainCategoryList;
    public TemplateListAdapter subCategoryAdapter;
    public CategoryAdapter mainCategoryAdapter;
    public List<NonFixedFormateCategory> mainCategories;
    public List<NonFixedFormateCategory> filteredTemplates;
    public UserSession preferences;
    /**
     * selectedPosition is static, shared by every instance and outliving the fragment; isFromMenu
     * belongs to each instance.
     */
    public static int selectedPosition = 0;
    public boolean isFromMenu = false;

    public DatabaseHelper templateDatabase;

    // region search filter receiver
    private BroadcastReceiver searchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context mContext, Intent intent) {
            // Whitespace-only input counts as empty. For example, "  " trims to length 0 and
            // restores the category lists, while "ab" triggers a search.
            String keywords = intent.getStringExtra("TextKeyword");

            if (keywords.trim().length() == 0) {
                isSearching = false;
                fillMainCatList(mainCategories);
            } else {
                isSearching = true;
                filterTemplate(keywords);
            }

        }
    };

    // endregion

    private void initViews(View view) {
        // Closing an earlier helper before opening a new one keeps a recreated view from leaving
        // the previous helper open. The saved selection is reset to 0 to match fillMainCatList,
        // which fills the second list from index 0.
        preferences = new UserSession();
        if (templateDatabase != null) {
            templateDatabase.close();
        }
        templateDatabase = new DatabaseHelper();
        mainCategories = new ArrayList<>();
        mainCategoryList = (ListView) view.findViewById(R.id.lvMainCate);
        subCategoryList = (ListView) view.findViewById(R.id.lvSubCat);
        preferences.setSelectedCategory(0);
    }

    /**
     * Sets the mode of the instance returned; a later isFromMenu argument in onActivityCreated
     * overrides it.
     */
    public static TemplateListFragment getInstance(boolean isMenu) {
        TemplateListFragment fragment = new TemplateListFragment();
        fragment.isFromMenu = isMenu;
        return fragment;
    }

    /**
     * Fills the right list from the first category when there is one.
     */
    public void fillMainCatList(List<NonFixedFormateCategory> categories) {
        // !isFromMenu is passed to both adapters, so the menu and non-menu modes get the opposite
        // flag.
        mainCategoryAdapter = new CategoryAdapter(getActivity(), this, categories, !isFromMenu);
        mainCategoryList.setAdapter(mainCategoryAdapter);

        mainCategoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Restyles each visible row; getChildAt(i) returns only the rows on screen,
                // indexed from the first visible row.
                int firstVisible = parent.getFirstVisiblePosition();
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if (i + firstVisible == position) {
                        RelativeLayout content = (RelativeLayout) view.findViewById(R.id.mainview);
                        content.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_dark));
                        ((TextView) view.findViewById(R.id.txt_category)).setTextColor(getResources().getColor(R.color.white));
                    } else {
                        RelativeLayout content = (RelativeLayout) parent.getChildAt(i).findViewById(R.id.mainview);
                        content.setBackgroundColor(getResources().getColor(R.color.white));
                        ((TextView) parent.getChildAt(i).findViewById(R.id.txt_category)).setTextColor(getResources().getColor(R.color.black));
                    }
                }
                // The sub list is taken from the mainCategories field by position, not from the
                // list passed to this method.
                fillSubList(mainCategories.get(position).getSubCategory());
                preferences.setSelectedCategory(position);
            }
        });
        // With no categories, the second list keeps whatever adapter it had before.
        if (!mainCategories.isEmpty()) {
            fillSubList(mainCategories.get(0).getSubCategory());
        }

    }

    public void fillSubList(List<NonFixedFormateCategory> categories) {
        subCategoryAdapter = new TemplateListAdapter(getActivity(), this, categories, !isFromMenu, templateDatabase);
        subCategoryList.setAdapter(subCategoryAdapter);

    }

    public boolean isSearching = false;

    public void filterTemplate(String query) {
        filteredTemplates = new ArrayList<>();
        // The search result replaces the list allocated on the line above and becomes the second
        // list's data, while the first list stays as it was.
        filteredTemplates = templateDatabase.searchTemplate(query);
        fillSubList(filteredTemplates);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getBoolean returns false when the key is missing, so arguments without
            // "isFromMenu" reset a true value set by getInstance.
            isFromMenu = getArguments().getBoolean("isFromMenu");
        }
        initViews(getView());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nonfixed_temp_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        CommonUtils.registerReceiverForAction("SearchKeywordEnter", LocalBroadcastManager.getInstance(getActivity()),
                searchReceiver);
        // Reloading on every resume picks up template changes made while the fragment was paused,
        // and it resets the second list to the first category.
        mainCategories = templateDatabase.getAllNonFixedTemplateFormate();
        fillMainCatList(mainCategories);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so searches are received
        // only while the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(searchReceiver);
    }

    @Override
    public void onDestroy() {
        if (templateDatabase != null) {
            templateDatabase.close();
            templateDatabase = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Normally runs after onDestroy has already cleared the reference; it closes the helper
        // only when the field is still set, and does not clear it.
        if (null != templateDatabase) {
            templateDatabase.close();
        }
    }
}
