/*
 * Shows a bottom dialog where the user picks a province, then a city, then a school, and reports
 * the chosen school through AddressSelectListener before closing. Province and city lists come
 * from JalveVanManager, while the school list comes from a network request keyed by the chosen
 * province and city names. The current step is recorded only by which of the three lists, or the
 * empty text, is visible. selectedNames holds the names picked so far, in order. handleBack reads
 * that visibility to decide what to undo and trims selectedNames to match. Callers receive the
 * result only after registering with setOnAddressSelectListener.
 */
package com.beldavex.sam.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jalvevan.JalveVanManager;
import api3.NetRequest;
import callback.HttpCallback;

import com.beldavex.sam.R;
import com.beldavex.sam.adapter.CityAdapter;
import com.beldavex.sam.adapter.ProvinceAdapter;
import com.beldavex.sam.adapter.SchoolAdapter;
import com.beldavex.sam.bean.AddressSchoolBean;
import com.beldavex.sam.bean.address.City;
import com.beldavex.sam.bean.address.Province;
import com.beldavex.sam.utils.AppStateUtils;
import com.beldavex.sam.utils.JsonUtils;
import com.beldavex.sam.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AddressSelectFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = "AddressSelectFragment";
    /**
     * Created in onCreateView before initProvinceList, which reads the provinces from it; later
     * province taps read cities from it too.
     */
    JalveVanManager addressRepository;
    private TextView currentText;
    private TextView emptyText;
    private LinearLayout selectedLayout;
    private TextView addressText;
    private ImageView backIcon;
    private RecyclerView provinceRecycler;
    private ProvinceAdapter provinceAdapter;
    private RecyclerView cityRecycler;
    private CityAdapter cityAdapter;
    private RecyclerView schoolRecycler;
    private SchoolAdapter schoolAdapter;
    private AddressSelectListener listener;
    private List<Province> provinces = new ArrayList<>();
    private List<City> cities = new ArrayList<>();
    private List<AddressSchoolBean> schools = new ArrayList<>();
    /**
     * Names picked so far: index 0 is the province and index 1 the city; they are joined into
     * addressText and sent with the school request.
     */
    private List<String> selectedNames = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_fragment_address_select, container, false);
        provinceRecycler = rootView.findViewById(R.id.id_recyclerview_provide);
        cityRecycler = rootView.findViewById(R.id.id_recyclerview_city);
        schoolRecycler = rootView.findViewById(R.id.id_recyclerview_school);
        currentText = rootView.findViewById(R.id.id_tv_current);
        emptyText = rootView.findViewById(R.id.id_tv_empty);
        selectedLayout = rootView.findViewById(R.id.id_ll_selected_address);
        addressText = rootView.findViewById(R.id.id_tv_address);
        backIcon = rootView.findViewById(R.id.id_iv_back);
        // Must exist before initProvinceList runs on the next line, since that method fills the
        // province list from it.
        addressRepository = new JalveVanManager(getContext());
        initProvinceList();
        initCityList();
        initSchoolList();
        bindClicks();
        return rootView;
    }

    /**
     * 学校列表
     */
    private void initSchoolList() {
        schoolRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        schools = new ArrayList<>();
        schoolAdapter = new SchoolAdapter(schools);
        schoolRecycler.setAdapter(schoolAdapter);
        schoolAdapter.setOnSchoolClickListener(new SchoolAdapter.OnSchoolClickListener() {
            @Override
            public void onItemClick(int position) {
                // The school is captured at tap time, so the delayed task reports this row even if
                // the list is refilled meanwhile.
                AddressSchoolBean school = schools.get(position);
                // Waits 300 ms, then reports the school's id and name and closes the dialog; with
                // no listener set, it only closes.
                schoolRecycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != listener) {
                            listener.onSchoolSelected(school.getSchool_id(), school.getName());
                        }
                        dismiss();
                    }
                }, 300);
            }
        });
    }

    /**
     * 城市列表
     */
    private void initCityList() {
        cityRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        cities = new ArrayList<>();
        cityAdapter = new CityAdapter(cities);
        cityRecycler.setAdapter(cityAdapter);
        cityAdapter.setOnCityClickListener(new CityAdapter.OnCityClickListener() {
            @Override
            public void onItemClick(int position) {
                City city = cities.get(position);
                // The province is already at index 0, so the city lands at index 1, which
                // requestSchools relies on.
                addSelectedName(city.name);
                refreshAddressText();
                currentText.setText("选择校区");
                schoolRecycler.setVisibility(View.VISIBLE);
                cityRecycler.setVisibility(View.GONE);
                // The request is asynchronous; SchoolCallback later fills the school list or shows
                // the empty text.
                requestSchools();
            }
        });
    }

    private void requestSchools() {
        NetRequest netRequest = new NetRequest();
        // Needs both names: the province at index 0 and the city at index 1; only the city tap
        // calls it, after both are added.
        netRequest.getAppInfo("", selectedNames.get(0), selectedNames.get(1), false, "getSchool", new SchoolCallback(getContext()));
    }

    /**
     * 省份列表
     */
    private void initProvinceList() {
        provinceRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter wraps this same list object, so the click handler looks rows up by position
        // in it.
        provinces = addressRepository.listProvinces();
        provinceAdapter = new ProvinceAdapter(provinces);
        provinceRecycler.setAdapter(provinceAdapter);
        provinceAdapter.setOnProvinceClickListener(new ProvinceAdapter.OnProvinceClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedLayout.setVisibility(View.VISIBLE);
                // Clearing first guarantees the province is always index 0, even after earlier
                // picks.
                selectedNames.clear();
                Province province = provinces.get(position);
                addSelectedName(province.name);
                refreshAddressText();
                currentText.setText("选择城市");
                provinceRecycler.setVisibility(View.GONE);
                cityRecycler.setVisibility(View.VISIBLE);
                // cities is the list the adapter holds, so it is refilled in place and then
                // notified rather than replaced.
                cities.clear();
                cities.addAll(addressRepository.listCities(province.id));
                cityAdapter.notifyDataSetChanged();
            }
        });
    }

    private void bindClicks() {
        backIcon.setOnClickListener(this);
        addressText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both the back icon and the address text step back one level.
        switch (v.getId()) {
            case R.id.id_iv_back:
                handleBack();
                return;
            case R.id.id_tv_address:
                handleBack();
                return;
        }
    }

    /**
     * Checks visibility in order: on the province list it closes the dialog. On the city list it
     * returns to provinces, clears the city marks and drops the province name. On the school list
     * or the empty text it returns to cities and drops the city name.
     */
    private void handleBack() {
        if (provinceRecycler.getVisibility() == View.VISIBLE) {
            dismiss();
        } else if (cityRecycler.getVisibility() == View.VISIBLE) {
            cityRecycler.setVisibility(View.GONE);
            provinceRecycler.setVisibility(View.VISIBLE);
            currentText.setText("选择省份/城市");
            // Clears the selected flags so no city shows as marked when another province's cities
            // are loaded.
            for (City city : cities) {
                city.selected = false;
            }
            cityAdapter.notifyDataSetChanged();
            removeLastSelectedName();
            refreshAddressText();
        } else if (schoolRecycler.getVisibility() == View.VISIBLE) {
            currentText.setText("选择城市");
            schoolRecycler.setVisibility(View.GONE);
            cityRecycler.setVisibility(View.VISIBLE);
            removeLastSelectedName();
            refreshAddressText();
        } else if (emptyText.getVisibility() == View.VISIBLE) {
            currentText.setText("选择城市");
            emptyText.setVisibility(View.GONE);
            cityRecycler.setVisibility(View.VISIBLE);
            removeLastSelectedName();
            refreshAddressText();
        }
    }

    /**
     * Appends each name followed by a space, e.g. names "A" and "B" give "A B ".
     */
    private void refreshAddressText() {
        StringBuilder sb = new StringBuilder();
        for (String selectedName : selectedNames) {
            sb.append(selectedName);
            sb.append(" ");
        }
        addressText.setText(sb);
    }

    private void addSelectedName(String selectedName) {
        selectedNames.add(selectedName);
    }

    /**
     * With two names it drops the city, and with one it drops the province; with no names it
     * returns early, and with more than two it removes nothing.
     */
    private void removeLastSelectedName() {
        if (selectedNames.isEmpty()) {
            return;
        }
        int size = selectedNames.size();
        if (size == 2) {
            selectedNames.remove(1);
        } else if (size == 1) {
            selectedNames.remove(0);
        }
    }

    /**
     * Shown in place of the school list; handleBack treats it as the school step and returns to
     * cities.
     */
    private void showEmptyState() {
        emptyText.setVisibility(View.VISIBLE);
        schoolRecycler.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Sizes the window before calling super: full width, 65% of the screen height, anchored at
        // the bottom, with the backdrop dimmed to 0.8; a 2000 px screen gives 1300 px.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = (int) (getScreenHeight() * 0.65);
        lp.dimAmount = 0.8f;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        super.onActivityCreated(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Touching outside the window cancels the dialog.
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_Fullscreen_Bottom);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public void setOnAddressSelectListener(AddressSelectListener listener) {
        this.listener = listener;
    }

    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    private class SchoolCallback extends HttpCallback {
        public SchoolCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray response) {
            super.onSuccess(response);
            LogUtils.i(TAG, "返回结果是:" + response.toString());
            // A literal empty array shows the empty text before parsing is tried.
            if ("[]".equals(response.toString())) {
                showEmptyState();
            }
            // The response text goes through AppStateUtils.unescape before parsing into beans; a
            // null or empty result shows the empty text, otherwise the adapter's list is refilled
            // in place.
            List<AddressSchoolBean> parsedSchools = JsonUtils.parseList(AppStateUtils.unescape(response.toString()), AddressSchoolBean.class);
            if (null == parsedSchools || parsedSchools.isEmpty()) {
                showEmptyState();
            } else {
                schools.clear();
                schools.addAll(parsedSchools);
                schoolAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFailure(int statusCode, String content, String responseString) {
            super.onFailure(statusCode, content, responseString);
        }

        @Override
        public void onError(String errorString) {
            super.onError(errorString);
        }
    }

    /**
     * Called once with the chosen school's id and name, just before the dialog closes.
     */
    public interface AddressSelectListener {
        void onSchoolSelected(String schoolId, String schoolName);
    }

}
