package com.qz.video.bean.gift;

import com.rockingzoo.R;

import java.io.Serializable;

/** A tool in the user's package: what it is, how many are owned, and how many are picked to use or give. */
public class PackageToolEntity implements Serializable {
    private String tool_id;
    private String tool_name;
    private int type;
    private int number;
    private int use_number;
    private String icon_url;
    private String desc;
    private String limit_end_time;
    private String target_value;
    private BinaryValueEntity binary_value;
    private transient boolean checked;
    private transient int selectedNumber = 1;

    public String getTool_id() { return tool_id; }
    public String getTool_name() { return tool_name; }
    public int getType() { return type; }
    public int getNumber() { return number; }
    public int getUse_number() { return use_number; }
    public String getIcon_url() { return icon_url; }
    public String getDesc() { return desc; }
    public String getLimit_end_time() { return limit_end_time; }
    public String getTarget_value() { return target_value; }
    public BinaryValueEntity getBinary_value() { return binary_value; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
    public int getSelectedNumber() { return Math.max(selectedNumber, 1); }
    public void setSelectedNumber(int selectedNumber) { this.selectedNumber = selectedNumber; }

    /** The name of the tool's kind: rename card (2), mount (3), film ticket (5), fragment (7), else a prop. */
    public int getTypeTextRes() {
        switch (type) {
            case 2: return R.string.tool_type_rename;
            case 3: return R.string.tool_type_mount;
            case 5: return R.string.tool_type_ticket;
            case 7: return R.string.tool_type_fragment;
            default: return R.string.tool_type_prop;
        }
    }
}
