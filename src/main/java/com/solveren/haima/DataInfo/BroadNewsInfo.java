/*
 * Models a nested payload with an extra section holding one string, and a body whose custom
 * section holds two values. The values are reached through getBody().getCustom(), and each step
 * returns null when its section was not filled.
 */
package com.solveren.haima.DataInfo;

/**
 * Umeng push payload of the live broadcast screen (not an HTTP response).
 */
public class BroadNewsInfo {
    private ExtraBean extra;
    private BodyBean body;

    public ExtraBean getExtra() {
        return extra;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class ExtraBean {
        private String haima;

        public String getHaima() {
            return haima;
        }
    }

    public static class BodyBean {
        private CustomBean custom;

        public CustomBean getCustom() {
            return custom;
        }

        public static class CustomBean {
            /**
             * Both values are strings here, while the matching counters in BroadcastManageInfo's
             * VideoTablesVosBean are ints, so they must be parsed before any comparison.
             */
            private String paymentOrder;
            private String tradingVolume;

            public String getPaymentOrder() {
                return paymentOrder;
            }

            public String getTradingVolume() {
                return tradingVolume;
            }
        }
    }
}
