// Part of the replacement server for the app's backend: one merchant's own state (account, audits, money, deposit,
// return addresses). Its shop, goods and orders live in Store, shared with the buyer side.
package server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Merchant {
    int mid;
    int uid;
    long storeId;
    String token;
    String ntac = "86";
    String phone = "";
    String email = "";
    String password = "";
    String tradePsw = "";
    String mname = "";
    String country = "";
    String wechat = "";
    int mtype = 1;
    /** Identity audit (user_aud) and trade audit (trade_audit): 0 to do, 1 reviewing, 2 approved, -1 rejected. */
    int auditingStats;
    int tradeAudit;
    /** Shop tasks: deposit (ensure), decoration (store), goods (product); same values. */
    int ensureType;
    int storeType;
    int productType;
    /** Rejection reasons by step name (user, trade, deposit, store, product). */
    final Map<String, String> reasons = new LinkedHashMap<>();
    final Map<String, Object> identity = new LinkedHashMap<>();
    final List<String> tradeFiles = new ArrayList<>();
    final List<Map<String, Object>> cards = new ArrayList<>();
    final List<Map<String, Object>> addrs = new ArrayList<>();
    BigDecimal balance = BigDecimal.ZERO;
    BigDecimal notArrived = BigDecimal.ZERO;
    BigDecimal cashing = BigDecimal.ZERO;
    /** The last withdrawal fee quote (m/balance/service_charge): cashNumber, handlingFeeMoneys, accountMoneys. */
    Map<String, Object> quote;
    /** Balance log rows (IncomeRecordInfo.DataBean keys plus arriveStatus), newest first. */
    final List<Map<String, Object>> log = new ArrayList<>();
    final BigDecimal deposit = new BigDecimal("5000.00");
    BigDecimal depositPaid = BigDecimal.ZERO;
    /** Offline vouchers ({file, remark, time}) and deposit records (GetPayRecordInfo.DataBean keys). */
    final List<Map<String, Object>> vouchers = new ArrayList<>();
    final List<Map<String, Object>> payRecords = new ArrayList<>();
}
