/*
 * Shows permission options as the groups of an expandable list, each group with a radio button,
 * and under every group the same list of users, each with a checkbox. groupUsers takes the user
 * list and the map of checked groups, sorts the users by the first letter of their pinyin and
 * keeps a copy in allUsers. getFilter narrows displayedUsers to nicknames that start with a given
 * prefix. The section methods use each user's sort letter to show a letter header above the first
 * user of each run. Checking a group's radio clears every other entry in the shared map, and
 * ticking a user writes the choice straight into that UserEntity. groupUsers has to run before
 * children are drawn or filtered, since both read the lists it fills.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RadioButton;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.talteren.network.bean.UserEntity;
import com.qz.video.bean.video.VideoPermissionOptionEntity;
import com.qz.video.utils.CharacterParser;
import com.qz.video.utils.UserViewUtils;
import com.qz.video.view.MyUserPhoto;
import com.rockingzoo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoPermissionExpandableAdapter extends BaseExpandableListAdapter implements SectionIndexer, Filterable {
    private List<VideoPermissionOptionEntity> options;
    private Context context;

    private LayoutInflater inflater = null;

    /**
     * Backs the child rows; after groupUsers it is the caller's own list, sorted in place, and the
     * filter later replaces its contents.
     */
    private List<UserEntity> displayedUsers = new ArrayList<>(); //展示的用户列表
    /**
     * Unfiltered copy, kept so that clearing the filter can restore every user.
     */
    private List<UserEntity> allUsers = new ArrayList<>(); //所有用户列表 (set by groupUsers; the filter picks from it)
    /**
     * Maps group position to checked state; a missing key counts as unchecked.
     */
    private Map<Integer, Boolean> selectedMap = null;

    public VideoPermissionExpandableAdapter(Context context, List<VideoPermissionOptionEntity> options) {
        this.context = context;
        this.options = options;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Starts empty; groupUsers swaps in the caller's map, so radio changes after that call are
        // visible to the caller.
        selectedMap = new HashMap<>(this.options.size());
    }


    @Override
    public UserEntity getChild(int groupPosition, int childPosition) {
        // groupPosition is ignored, so every group reads the same displayedUsers list.
        return displayedUsers.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public String getGroup(int groupPosition) {
        return options.get(groupPosition).getTitle();
    }


    /**
     * 组合选择用户列表
     *
     * @param users 用户列表
     */
    public void groupUsers(List<UserEntity> users, Map<Integer, Boolean> selectedMap) {
        // The map is shared rather than copied, and users is sorted in place, so the caller sees
        // both the reordering and the pinyin and letter fields set below.
        this.selectedMap = selectedMap;
        //获取展示的用户列表
        displayedUsers = users;
        //实例化汉字转拼音类
        CharacterParser characterParser = CharacterParser.getInstance();
        // Users whose pinyin does not start with A–Z get the letter "#" and are moved into this
        // list; the rest are sorted by letter, and the moved users are then put back at the front.
        // For example, pinyin "bo", "7x", "an" ends as "7x" (#), "an" (A), "bo" (B).
        List<UserEntity> sortedUsers = new ArrayList<>();
        //对用户列表进行排序
        for (int i = 0; i < displayedUsers.size(); i++) {
            // The pinyin is stored on the user too, and its first character, upper-cased, decides
            // the user's section.
            String pinyin = characterParser.toPinyin(users.get(i).getNickname());
            users.get(i).setPinyin(pinyin);
            // 正则表达式，判断首字母是否是英文字母
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                users.get(i).setSortLetter(sortString.toUpperCase());
            } else {
                users.get(i).setSortLetter("#");
                sortedUsers.add(displayedUsers.get(i));
                // Removing index i shifts the next user into slot i, so i-- makes the loop check
                // that slot again instead of skipping it; the loop bound re-reads the size for the
                // same reason.
                displayedUsers.remove(i);
                i--;
            }
        }
        // Only the one-letter key is compared, and Collections.sort is stable, so users with the
        // same letter keep their incoming order.
        Collections.sort(displayedUsers, new Comparator<UserEntity>() {
            @Override
            public int compare(UserEntity a, UserEntity b) {
                return a.getSortLetter().compareTo(b.getSortLetter());
            }
        });
        // Inserting at index j in turn puts the "#" users first, in the order they were found.
        for (int j = 0; j < sortedUsers.size(); j++) {
            displayedUsers.add(j, sortedUsers.get(j));
        }
        // Taken after sorting, so clearing the filter restores the sorted order.
        allUsers = new ArrayList<>(displayedUsers);
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final UserEntity user = displayedUsers.get(childPosition);
        ChildViewHolder childViewHolder;
        // Views are looked up and the checkbox listener is set only when a row is first inflated;
        // a recycled row reuses the holder stored in the view's tag.
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_friends_letter_sort, parent, false);
            //直接隐藏关注按钮
            convertView.findViewById(R.id.follow_cb).setVisibility(View.GONE);
            childViewHolder.titleText = (TextView) convertView.findViewById(R.id.title);
            childViewHolder.letterText = convertView.findViewById(R.id.letter_tv);
            childViewHolder.photoView = (MyUserPhoto) convertView.findViewById(R.id.my_user_photo);
            childViewHolder.selectBox = (CheckBox) convertView.findViewById(R.id.allow_cb);
            childViewHolder.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // One listener serves every user the row will ever show, so it finds its user
                    // through the checkbox tag, which each bind updates.
                    UserEntity user = (UserEntity) buttonView.getTag();
                    if (user != null) {
                        user.setSelected(isChecked);
                    }
                }
            });
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // This must come before setChecked below. setChecked fires the change listener, and with a
        // stale tag it would write this row's state into the previously shown user.
        childViewHolder.selectBox.setTag(user);
        final int section = getSectionForPosition(childPosition);
        childViewHolder.photoView.setIsVip(user.getVip() != 0);
        // A header letter shows only on the first user of each run with the same sort letter. For
        // example, with letters #, A, A, B, rows 0, 1 and 3 show "#", "A" and "B", and row 2 hides
        // its header.
        if (childPosition == getPositionForSection(section)) {
            childViewHolder.letterText.setVisibility(View.VISIBLE);
            childViewHolder.letterText.setText(user.getSortLetter());
        } else {
            childViewHolder.letterText.setVisibility(View.GONE);
        }

        childViewHolder.selectBox.setChecked(user.isSelected());
        // Replaced on every bind and captures this user directly; it stores the same value the
        // change listener has already written.
        childViewHolder.selectBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (((CompoundButton) v).isChecked()) {
                    user.setSelected(true);
                } else {
                    user.setSelected(false);
                }

            }
        });
        String nickname = UserViewUtils.getDisplayName(context, user.getName(), user.getNickname());
        childViewHolder.titleText.setText(nickname);
        //显示头像
        UserViewUtils.loadUserPhoto(context, user.getLogourl(), childViewHolder.photoView);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns the same count for every group, so each expanded group lists all displayed
        // users.
        return displayedUsers.size();
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            //该方法在子线程中执行
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<UserEntity> filterList = new ArrayList<>();
                // Matching is a case-sensitive prefix test on the nickname: the filter "Li" keeps
                // "Lisa" but drops "lisa" and "Ali".
                String filterString = constraint.toString();
                //如果过滤内容为空，则显示所有内容
                if (TextUtils.isEmpty(filterString)) {
                    // An empty constraint returns allUsers itself rather than a copy;
                    // publishResults only reads from it.
                    results.count = allUsers.size();
                    results.values = allUsers;
                } else {
                    int size = allUsers.size();
                    for (int i = 0; i < size; i++) {
                        if (allUsers.get(i).getNickname().startsWith(filterString)) {
                            filterList.add(allUsers.get(i));
                        }
                    }
                    results.count = filterList.size();
                    results.values = filterList;
                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread and refills displayedUsers in place rather than replacing
                // it.
                displayedUsers.clear();
                displayedUsers.addAll((List<UserEntity>) results.values);
                notifyDataSetChanged();
            }
        };
    }


    @Override
    public int getGroupCount() {
        return options.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_video_limit_group, parent, false);
        }

        // A new holder is made on every call, so the views are looked up again each time. The
        // radio listener is also replaced on each call and captures this groupPosition.
        GroupViewHolder groupViewHolder = new GroupViewHolder();
        groupViewHolder.groupNameText = (TextView) convertView.findViewById(R.id.group_name_tv);
        groupViewHolder.groupNameText.setText(options.get(groupPosition).getTitle());
        groupViewHolder.groupDescText = (TextView) convertView.findViewById(R.id.group_desc_tv);
        String hint = options.get(groupPosition).getHint();
        // The description shows only when the hint is non-null and non-empty.
        if (hint != null && !hint.isEmpty()) {
            groupViewHolder.groupDescText.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.groupDescText.setVisibility(View.GONE);
        }
        groupViewHolder.groupDescText.setText(hint);
        groupViewHolder.publicRadio = (RadioButton) convertView.findViewById(R.id.limit_public_rb);
        groupViewHolder.publicRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every stored group before setting this one makes the radios act as a
                // single choice across all groups; notifyDataSetChanged then redraws the other
                // groups unchecked.
                for (int position : selectedMap.keySet()) {
                    selectedMap.put(position, false);
                }
                selectedMap.put(groupPosition, groupViewHolder.publicRadio.isChecked() ? true : false);
                notifyDataSetChanged();
            }
        });
        boolean checked = selectedMap.get(groupPosition) != null ? selectedMap.get(groupPosition) : false;
        groupViewHolder.publicRadio.setChecked(checked);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public Object[] getSections() {
        // Returns no section objects; getChildView relies only on the two position and section
        // methods below.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int section) {
        // The group argument does not change the count, so the loop covers every displayed user.
        // It returns the first index whose upper-cased sort letter has this char code, or -1 if
        // there is none.
        for (int i = 0; i < getChildrenCount(3); i++) {
            if (displayedUsers.get(i).getSortLetter().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of the user's sort letter, for example 65 for 'A' and 35
        // for '#', which is the value getPositionForSection compares against.
        return displayedUsers.get(position).getSortLetter().charAt(0);
    }

    private class GroupViewHolder {
        TextView groupNameText;
        TextView groupDescText;
        RadioButton publicRadio;
    }

    private class ChildViewHolder {
        CheckBox selectBox;
        TextView letterText;
        TextView titleText;
        MyUserPhoto photoView;
    }
}
