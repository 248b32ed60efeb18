/*
 * Feeds the side menu's two-level list: each MenuBean in mGroupList is a group row, and its
 * sub-menu list supplies that group's child rows. The ExpandableListView asks for counts, then
 * calls getGroupView and getChildView for each visible row, and both look beans up by position in
 * the shared list. Row heights are fixed in dp and turned into pixels with the screen density read
 * once in the constructor.
 */
package kr.ac.valvitix.knusmart.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.ac.valvitix.knusmart.R;
import kr.ac.valvitix.knusmart.bean.MenuBean;
import kr.ac.valvitix.knusmart.bean.SubMenuBean;
import kr.co.galdaren.util.SetTypeFaceUtil;

public class MenuExpandableApdater extends BaseExpandableListAdapter {

    private static final int RESOURCE_GROUP = R.layout.list_item_menu; // 그룹 레이아웃
    private static final int RESOURCE_CHILD = R.layout.list_item_sub_menu; // 차일드 레이아웃

    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<MenuBean> mGroupList; // 그룹 아이템 리스트
    /**
     * Pixels per dp of the default display, e.g. 2.0; it is read once, so later display changes
     * are not picked up.
     */
    private float mDensity;

    public MenuExpandableApdater(Context context, ArrayList<MenuBean> groupList) {
        mContext = context;
        mGroupList = groupList;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        mDensity = metrics.density;
    }

    // 그룹 항목 뷰 가져오기
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflated without a parent, the row gets no layout params from its XML root, so they
            // are set here; recycled rows keep them. At density 2.0 a group row is 42 * 2.0 = 84
            // px tall.
            convertView = mInflater.inflate(RESOURCE_GROUP, null);

            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (42 * mDensity));
            convertView.setLayoutParams(params);
        }

        MenuBean m = getGroup(groupPosition);
        ArrayList<SubMenuBean> subChild = m.getSubMenuList();

        TextView txtName = convertView.findViewById(R.id.text_name);
        ImageView imgState = convertView.findViewById(R.id.image_state);

        // The font is applied on every bind rather than only at inflation, so recycled rows also
        // get it.
        SetTypeFaceUtil.getInstance(mContext).setSideBarTypeFace(txtName);

        txtName.setText(m.getName());

        // A group with no sub-menus hides the arrow; otherwise menu_open marks a collapsed group
        // and menu_close an expanded one.
        if (subChild == null || subChild.size() == 0) {
            imgState.setVisibility(View.GONE);
        } else {
            imgState.setVisibility(View.VISIBLE);
            if (isExpanded == false) {
                imgState.setBackgroundResource(R.drawable.menu_open);
            } else {
                imgState.setBackgroundResource(R.drawable.menu_close);
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(RESOURCE_CHILD, null);

            // Child rows are 33 dp, e.g. 66 px at density 2.0, shorter than the 42 dp group rows.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (33 * mDensity));
            convertView.setLayoutParams(params);
        }

        SubMenuBean child = getChild(groupPosition, childPosition);

        TextView txtName = convertView.findViewById(R.id.text_name);
        SetTypeFaceUtil.getInstance(mContext).setSideBarTypeFace(txtName);
        txtName.setText(child.getName());

        return convertView;
    }

    @Override
    public MenuBean getGroup(int groupPosition) {
        return mGroupList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }

    @Override
    public SubMenuBean getChild(int groupPosition, int childPosition) {
        ArrayList<SubMenuBean> list = mGroupList.get(groupPosition).getSubMenuList();
        return list.get(childPosition);
    }

    public MenuBean getId(int idx) {
        return mGroupList.get(idx);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Requires each group's sub-menu list to be non-null; MenuBean's no-argument and (name,
        // url) constructors give an empty list, while the (name, list) constructor keeps whatever
        // list it is given.
        return mGroupList.get(groupPosition).getSubMenuList().size();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions, so they only identify the same item while the list order stays the
        // same.
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition){
        return true;
    }
}
