package com.talteren.network.bean;

import java.io.Serializable;

/** The user's noble state (end time, auto-renewal) and the noble titles on offer. */
public class VipCenterEntity implements Serializable {
    private String nobleEndTime;
    private int continued;

    public String getNobleEndTime() { return nobleEndTime; }

    public int getContinued() { return continued; }

    /** One noble title: its level, name, monthly price and the coins given back. */
    public static class NobleList implements Serializable {
        private int nobleLevel;
        private String name;
        private int ecoin;
        private int rebateECoin;

        public int getNobleLevel() { return nobleLevel; }
        public String getName() { return name; }
        public int getEcoin() { return ecoin; }
        public int getRebateECoin() { return rebateECoin; }
    }
}
