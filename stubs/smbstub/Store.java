/*
 * Stand-in for the invoice service the app bon.smb calls (see SmbStub): the members, companies,
 * customers, notices, Q&A and invoices it holds, and the work each endpoint does on them.
 * Starting data comes from data.properties; invoices live in memory.
 */
package smbstub;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public final class Store {

    /** An error envelope: ResultCode with its ResultDesc. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    static final String NO_DATA = "ERR069";

    final Map<String, Map<String, String>> users = new LinkedHashMap<>();     // by MemNo
    final Map<String, Map<String, String>> companies = new LinkedHashMap<>(); // by ComNo
    final Map<String, Map<String, String>> customers = new LinkedHashMap<>(); // by MyComIdx
    final Map<String, Map<String, String>> managers = new LinkedHashMap<>();
    final TreeMap<Integer, Map<String, String>> notices = new TreeMap<>();
    final TreeMap<Integer, Map<String, String>> qnas = new TreeMap<>();
    final Map<String, Map<String, String>> pages = new LinkedHashMap<>();
    final Map<String, Inv> invoices = new LinkedHashMap<>();                // by DtiID
    final Map<String, Map<String, String>> nonMembers = new HashMap<>();    // by NonMemNo
    final Map<String, String> push = new HashMap<>();                       // MemNo -> Token|PushYN
    /** Every message the service sent: "sms|email|fax|authpwd" + "|" + to + "|" + DtiID + "|" + text. */
    public final List<String> outbox = Collections.synchronizedList(new ArrayList<String>());
    private int seq = 1000;

    static final class Inv {
        final Map<String, String> f = new LinkedHashMap<>();
        final List<Map<String, String>> items = new ArrayList<>();
        final Map<String, String> pay = new LinkedHashMap<>();
        String source, hash, cert;
    }

    Store(Properties p) {
        Map<String, Map<String, Map<String, String>>> kinds = new HashMap<>();
        for (String k : p.stringPropertyNames()) {
            String[] a = k.split("\\.", 3);
            if (a.length < 3) continue;
            kinds.computeIfAbsent(a[0], x -> new TreeMap<>()).computeIfAbsent(a[1], x -> new HashMap<>())
                    .put(a[2], p.getProperty(k));
        }
        for (Map.Entry<String, Map<String, Map<String, String>>> e : kinds.entrySet()) {
            for (Map.Entry<String, Map<String, String>> r : e.getValue().entrySet()) {
                Map<String, String> v = r.getValue();
                switch (e.getKey()) {
                    case "user": v.put("MemNo", r.getKey()); users.put(r.getKey(), v); break;
                    case "company": v.put("ComNo", r.getKey()); companies.put(r.getKey(), v); break;
                    case "customer": v.put("MyComIdx", r.getKey()); customers.put(r.getKey(), v); break;
                    case "manager": managers.put(r.getKey(), v); break;
                    case "notice": v.put("No", r.getKey()); notices.put(Integer.valueOf(r.getKey()), v); break;
                    case "qna": v.put("No", r.getKey()); qnas.put(Integer.valueOf(r.getKey()), v); break;
                    case "page": pages.put(r.getKey(), v); break;
                    default: break;
                }
            }
        }
        Map<String, Map<String, String>> seeds = kinds.get("invoice");
        if (seeds != null) {
            for (Map<String, String> s : seeds.values()) {
                Map<String, Object> body = new HashMap<>(s);
                body.put("DtiItem", new ArrayList<>(java.util.Arrays.asList(s.get("DtiItem").split(";"))));
                Inv inv = invoices.get(save(body).get("DtiIdx"));
                if (s.containsKey("Status")) setStatus(inv, s.get("Status"));
                if (s.containsKey("AuthPwd")) inv.f.put("AuthPwd", s.get("AuthPwd"));
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    static String str(Map<String, ?> q, String k) {
        Object v = q.get(k);
        return v == null ? "" : v.toString();
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** "yyyyMMdd" or "yyyy-MM-dd" as "yyyy-MM-dd"; anything else unchanged. */
    static String day(String d) {
        return d != null && d.matches("\\d{8}") ? d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6) : d;
    }

    static long amt(String s) {
        return s == null || s.trim().isEmpty() ? 0 : (long) Double.parseDouble(s.trim());
    }

    static String hex(byte[] d) {
        StringBuilder b = new StringBuilder();
        for (byte x : d) b.append(String.format("%02x", x & 0xff));
        return b.toString();
    }

    static String sha256Hex(byte[] d) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String sha256Hex(String s) {
        return sha256Hex(s.getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> pick(Map<String, String> from, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, from.containsKey(k) ? from.get(k) : "");
        return m;
    }

    Map<String, String> member(String memNo) {
        Map<String, String> u = users.get(memNo);
        if (u == null) throw new Fail("ERR034", "등록되지 않은 회원입니다.");
        return u;
    }

    Map<String, String> companyOf(Map<String, String> user) {
        return companies.get(user.get("ComNo"));
    }

    Map<String, String> companyByRegNo(String regNo) {
        for (Map<String, String> c : companies.values()) if (c.get("ComRegNo").equals(regNo)) return c;
        return null;
    }

    Inv invoice(String id, String wday) {
        Inv inv = invoices.get(id);
        if (inv == null || (wday != null && !inv.f.get("DtiWriteDay").equals(day(wday))))
            throw new Fail(NO_DATA, "계산서를 찾을 수 없습니다.");
        return inv;
    }

    /** Korean business registration number: ten digits with a check digit. */
    static boolean validRegNo(String r) {
        if (r == null || !r.matches("\\d{10}")) return false;
        int[] w = {1, 3, 7, 1, 3, 7, 1, 3, 5};
        int sum = 0;
        for (int i = 0; i < 9; i++) sum += (r.charAt(i) - '0') * w[i];
        sum += (r.charAt(8) - '0') * 5 / 10;
        return (10 - sum % 10) % 10 == r.charAt(9) - '0';
    }

    /** Adds TotalCount to each row and returns rows start..start+max-1 (1-based); ERR069 when none. */
    static List<Map<String, Object>> page(List<Map<String, Object>> rows, String start, String max) {
        int from = start.isEmpty() ? 0 : Math.max(0, Integer.parseInt(start) - 1);
        int n = max.isEmpty() ? rows.size() : Integer.parseInt(max);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = from; i < rows.size() && i < from + n; i++) {
            rows.get(i).put("TotalCount", String.valueOf(rows.size()));
            out.add(rows.get(i));
        }
        if (out.isEmpty()) throw new Fail(NO_DATA, "조회된 데이터가 없습니다.");
        return out;
    }

    // ---------------------------------------------------------------- sign-in, my info

    Object login(Map<String, Object> q) {
        for (Map<String, String> u : users.values()) {
            if (u.get("MemID").equals(str(q, "MemID"))) {
                if (!u.get("MemPW").equals(str(q, "MemPW"))) break;
                Map<String, String> c = companyOf(u);
                Map<String, Object> r = pick(u, "ComNo", "MemNo", "MemID", "MemRealName", "MemType", "MemNickName",
                        "BulkYn", "BizPlaceCode", "BizPlaceName");
                r.put("ComRegNo", c.get("ComRegNo"));
                r.put("ComName", c.get("ComName"));
                return r;
            }
        }
        throw new Fail("ERR034", "아이디 또는 비밀번호가 일치하지 않습니다.");
    }

    /** AuthType 1 (buyer) and 3 (supplier) sign in with an invoice's security password; 2 with the parties' numbers and the buyer's e-mail. */
    synchronized Object nonMemberAuth(Map<String, Object> q) {
        String type = str(q, "AuthType");
        Map<String, String> s = new HashMap<>();
        Inv hit = null;
        for (Inv inv : invoices.values()) {
            if (type.equals("2") ? inv.f.get("SupComRegno").equals(str(q, "AuthSupComRegno"))
                    && inv.f.get("ByrComRegno").equals(str(q, "AuthByrComRegno"))
                    && inv.f.get("ByrEmail").equalsIgnoreCase(str(q, "AuthEmail"))
                    : !str(q, "AuthPwd").isEmpty() && str(q, "AuthPwd").equals(inv.f.get("AuthPwd"))) {
                hit = inv;
                break;
            }
        }
        if (hit == null || !type.matches("[123]"))
            throw new Fail("ERR034", "인증 정보가 일치하지 않습니다.");
        String p = type.equals("3") ? "Sup" : "Byr";
        String no = "9" + (++seq);
        s.put("AuthType", type);
        s.put("AuthPwd", str(q, "AuthPwd"));
        s.put("ByrComRegno", hit.f.get("ByrComRegno"));
        nonMembers.put(no, s);
        return map("NonMemNo", no, "NonMemName", hit.f.get(p + "ComName"), "NonMemName2", hit.f.get(p + "PersonName"),
                "NonMemExpireDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30L * 86400000)),
                "NonMemClass", type, "ByrType", hit.f.get("ByrType"), "ByrComRegno", hit.f.get("ByrComRegno"));
    }

    Object myInfo(Map<String, Object> q) {
        Map<String, String> u = member(str(q, "MemNo"));
        Map<String, String> c = companyOf(u);
        if (!c.get("ComNo").equals(str(q, "ComNo"))) throw new Fail("ERR034", "회사 정보가 일치하지 않습니다.");
        Map<String, Object> r = pick(u, "MemID", "MemRealName", "MemNickName", "MemTel", "MemCell", "MemEmail");
        r.putAll(billing(c));
        return r;
    }

    Map<String, Object> billing(Map<String, String> c) {
        return map("ComName", c.get("ComName"), "ComRegno", c.get("ComRegNo"), "DtiBillType", c.get("DtiBillType"),
                "InvAmt", String.valueOf(amt(c.get("InvAmt"))), "PrePayAmt", String.valueOf(amt(c.get("BalanceAmt"))));
    }

    synchronized Object config(Map<String, Object> q) {
        member(str(q, "MemNo"));
        push.put(str(q, "MemNo"), str(q, "Token") + "|" + str(q, "PushYN"));
        return null;
    }

    // ---------------------------------------------------------------- companies and customers

    /** A registered company or one of my customers as the Company* keys; null when unknown. */
    Map<String, String> companyRecord(Map<String, String> mine, String regNo) {
        Map<String, String> c = companyByRegNo(regNo);
        if (c != null) {
            Map<String, String> r = new HashMap<>();
            r.put("CompanyRegNo", c.get("ComRegNo"));
            r.put("CompanyName", c.get("ComName"));
            r.put("CompanyParty", c.get("ComParty"));
            r.put("CompanyBizType", c.get("BizType"));
            r.put("CompanyBizClass", c.get("BizClass"));
            r.put("CompanyAddress", c.get("Address"));
            r.put("TaxType", c.get("TaxType"));
            r.put("OrganizationYN", c.get("OrganizationYN"));
            r.put("CompanyType", "M");
            for (Map<String, String> cu : customers.values())
                if (cu.get("MyComNo").equals(mine.get("ComNo")) && cu.get("CompanyRegNo").equals(regNo))
                    r.put("MyComIdx", cu.get("MyComIdx"));
            return r;
        }
        for (Map<String, String> cu : customers.values()) {
            if (cu.get("MyComNo").equals(mine.get("ComNo")) && cu.get("CompanyRegNo").equals(regNo)) {
                Map<String, String> r = new HashMap<>(cu);
                r.put("CompanyType", "C");
                return r;
            }
        }
        return null;
    }

    List<Map<String, String>> managersOf(String regNo, String name, String memType, String rcv) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> m : managers.values()) {
            if (!m.get("ComRegNo").equals(regNo)) continue;
            if (!name.isEmpty() && !m.get("MemName").contains(name)) continue;
            if ("N".equals(memType) && !"M".equals(m.get("MemType"))) continue;
            if ("Y".equals(rcv) && !"Y".equals(m.get("RcvYN"))) continue;
            out.add(m);
        }
        return out;
    }

    Object customerList(Map<String, Object> q) {
        Map<String, String> mine = companyOf(member(str(q, "MemberNo")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> cu : customers.values()) {
            if (!cu.get("MyComNo").equals(mine.get("ComNo"))) continue;
            Map<String, String> r = companyRecord(mine, cu.get("CompanyRegNo"));
            if (!r.get("CompanyRegNo").contains(str(q, "ComRegNo")) || !r.get("CompanyName").contains(str(q, "ComName")))
                continue;
            int n = managersOf(r.get("CompanyRegNo"), "", str(q, "MemType"), str(q, "RcvYN")).size();
            if ("N".equals(str(q, "MemType")) && n == 0) continue;
            rows.add(map("CompanyName", r.get("CompanyName"), "CompanyRegNo", r.get("CompanyRegNo"),
                    "MemberCount", String.valueOf(n), "CompanyType", r.get("CompanyType"), "MyComIdx", cu.get("MyComIdx")));
        }
        final String col = "NAME".equals(str(q, "SortColumn")) ? "CompanyName" : "MyComIdx";
        Comparator<Map<String, Object>> cmp = col.equals("MyComIdx")
                ? Comparator.comparing(m -> Integer.valueOf((String) m.get(col)))
                : Comparator.comparing(m -> (String) m.get(col));
        rows.sort("DESC".equals(str(q, "SortDirection")) ? cmp.reversed() : cmp);
        int pageNo = Math.max(1, Integer.parseInt(str(q, "PageNumber").isEmpty() ? "1" : str(q, "PageNumber")));
        return page(rows, String.valueOf((pageNo - 1) * 10 + 1), "10");
    }

    /** CustomerDetailInfo (by MyComIdx or ComRegNo) and CustomerMemberList (ComRegNo and MemName): the company and its managers. */
    Object customerDetail(Map<String, Object> q) {
        Map<String, String> mine = companyOf(member(str(q, "MemberNo")));
        String regNo = str(q, "ComRegNo");
        Map<String, String> cu = customers.get(str(q, "MyComIdx"));
        if (regNo.isEmpty() && cu != null && cu.get("MyComNo").equals(mine.get("ComNo"))) regNo = cu.get("CompanyRegNo");
        Map<String, String> r = companyRecord(mine, regNo);
        if (r == null) throw new Fail(NO_DATA, "거래처 정보가 없습니다.");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> m : managersOf(regNo, str(q, "MemName"), str(q, "MemType"), str(q, "RcvYN")))
            list.add(pick(m, "MemName", "MemTel", "MemEmail", "MemID", "MemNo", "BizCode", "BizName", "MemType", "DropYN"));
        int pageNo = str(q, "PageNumber").isEmpty() ? 0 : Integer.parseInt(str(q, "PageNumber"));
        if (!list.isEmpty()) list = page(list, pageNo == 0 ? "" : String.valueOf((pageNo - 1) * 10 + 1), pageNo == 0 ? "" : "10");
        Map<String, Object> d = pick(r, "CompanyParty", "CompanyBizType", "CompanyBizClass", "CompanyAddress", "CompanyName", "CompanyRegNo");
        d.put("MemberList", list);
        return d;
    }

    /** CompanyInfo: M = the member's own company, C = a customer; an empty CompanyRegNo means not found. */
    Object companyInfo(Map<String, Object> q) {
        Map<String, String> u = member(str(q, "MemNo"));
        Map<String, String> mine = companyOf(u);
        String regNo = "M".equals(str(q, "SearchCode")) ? mine.get("ComRegNo") : str(q, "ComRegNo");
        Map<String, String> r = companyRecord(mine, regNo);
        Map<String, Object> d = map("CompanyRegNo", "");
        if (r == null) return d;
        d = pick(r, "CompanyRegNo", "CompanyName", "CompanyParty", "CompanyBizType", "CompanyBizClass", "CompanyAddress",
                "MyComIdx", "OrganizationYN");
        List<Map<String, String>> ms = managersOf(regNo, "", "C", "");
        Map<String, String> who = "M".equals(str(q, "SearchCode")) ? u : ms.isEmpty() ? new HashMap<String, String>() : ms.get(0);
        d.put("MemName", who.containsKey("MemRealName") ? who.get("MemRealName") : str(who, "MemName"));
        d.put("MemTel", str(who, "MemTel"));
        d.put("MemEmail", str(who, "MemEmail"));
        d.put("MemCount", String.valueOf(ms.size()));
        Map<String, String> reg = companyByRegNo(regNo);
        if (reg != null) {
            Map<String, Object> b = billing(reg);
            d.put("DtiBillType", b.get("DtiBillType"));
            d.put("InvAmt", b.get("InvAmt"));
            d.put("PrePayAmt", b.get("PrePayAmt"));
        }
        return d;
    }

    /** Business state of a registration number (ExtraInfo). */
    Object extraInfo(Map<String, Object> q) {
        String regNo = str(q, "ComRegNo");
        Map<String, String> rec = companyByRegNo(regNo);
        String tax = rec != null ? rec.get("TaxType") : null;
        String web = rec != null ? rec.get("SecWebCode") : null;
        for (Map<String, String> cu : customers.values()) {
            if (rec == null && cu.get("CompanyRegNo").equals(regNo)) {
                tax = cu.get("TaxType");
                web = cu.get("SecWebCode");
            }
        }
        String msg = "";
        if (!validRegNo(regNo)) {
            tax = "";
            msg = "사업자등록번호가 올바르지 않습니다.";
        } else if (tax == null) {
            tax = "01";
        }
        List<Map<String, Object>> codes = new ArrayList<>();
        if (web != null && !web.isEmpty())
            for (String c : web.split(",")) codes.add(map("Code", c.split(":", 2)[0], "CodeDesc", c.split(":", 2)[1]));
        return map("ComRegNo", regNo, "TaxType", tax, "TaxTypeDesc", TAX_DESC.getOrDefault(tax, ""), "ErrorMsg", msg,
                "SecWebCode", codes);
    }

    static final Map<String, String> TAX_DESC = new HashMap<>();
    static {
        TAX_DESC.put("01", "부가가치세 일반과세자");
        TAX_DESC.put("02", "부가가치세 간이과세자");
        TAX_DESC.put("03", "부가가치세 면세사업자");
        TAX_DESC.put("04", "휴업자");
        TAX_DESC.put("05", "폐업자");
        TAX_DESC.put("77", "국세청 미등록");
        TAX_DESC.put("99", "조회 불가");
    }

    // ---------------------------------------------------------------- invoices: lists

    /** "AR" when my company supplies, "AP" when it buys, null when it is no party. */
    static String side(Inv inv, String myRegNo) {
        if (inv.f.get("SupComRegno").equals(myRegNo)) return "AR";
        if (inv.f.get("ByrComRegno").equals(myRegNo)) return "AP";
        return null;
    }

    static boolean statusIn(String status, String text) {
        for (char c : status.toCharArray()) if (text.indexOf(c) < 0) return false;
        return true;
    }

    static boolean inRange(String d, String from, String to) {
        return d != null && !d.isEmpty() && (from.isEmpty() || d.compareTo(day(from)) >= 0) && (to.isEmpty() || d.compareTo(day(to)) <= 0);
    }

    List<Map<String, Object>> findInvoices(Map<String, Object> q, String myRegNo) {
        String arap = str(q, "IsArAp");
        String dateKey = "I".equals(str(q, "SearchDateType")) ? "IssueDay" : "C".equals(str(q, "SearchDateType")) ? "ConfirmDay" : "DtiWriteDay";
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Inv inv : invoices.values()) {
            String side = side(inv, myRegNo);
            if (side == null || !(arap.isEmpty() || arap.contains(side))) continue;
            if (!str(q, "Direction").isEmpty() && !str(q, "Direction").equals(inv.f.get("Direction"))) continue;
            if (!str(q, "DTIStatusText").isEmpty() && !statusIn(inv.f.get("DtiStatus"), str(q, "DTIStatusText"))) continue;
            if (!inRange(inv.f.get(dateKey), str(q, "FromDate"), str(q, "ToDate"))) continue;
            String other = side.equals("AR") ? "Byr" : "Sup";
            String key = str(q, "CustomerKeyWord");
            if ("R".equals(str(q, "CustomerCondition")) && !inv.f.get(other + "ComRegno").contains(key)) continue;
            if ("C".equals(str(q, "CustomerCondition")) && !inv.f.get(other + "ComName").contains(key)) continue;
            Map<String, Object> r = pick(inv.f, "DtiID", "DtiWriteDay", "Direction", "BrkDtiYN", "DtiType", "DtiStatus", "OrganizationYN");
            r.put("IsArAp", side);
            r.put("AmendDtiYN", inv.f.get("AmendCode").isEmpty() ? "N" : "Y");
            r.put("DttYN", "N");
            r.put("CompanyName", inv.f.get(other + "ComName"));
            r.put("CompanyRegNo", inv.f.get(other + "ComRegno"));
            r.put("SupAmount", inv.f.get("ChargeAmt"));
            r.put("CustomerType", inv.f.get(other + "Type"));
            r.put("MemberNo", inv.f.get(other + "MemNo"));
            rows.add(r);
        }
        String sc = str(q, "SortColumn");
        final String col = "CUSTOMER_COM_REGNO".equals(sc) ? "CompanyRegNo" : "CUSTOMER_COM_NAME".equals(sc) ? "CompanyName" : "DtiWriteDay";
        Comparator<Map<String, Object>> cmp = Comparator.comparing(m -> (String) m.get(col));
        cmp = cmp.thenComparing(m -> Long.valueOf((String) m.get("DtiID")));
        rows.sort("ASC".equals(str(q, "SortDirection")) ? cmp : cmp.reversed());
        return rows;
    }

    synchronized Object invoiceList(Map<String, Object> q) {
        Map<String, String> mine = companyOf(member(str(q, "MemberNo")));
        return page(findInvoices(q, mine.get("ComRegNo")), str(q, "StartRowNumber"), str(q, "MaxRowNumber"));
    }

    synchronized Object undisposedCount(Map<String, Object> q) {
        Map<String, String> mine = companyOf(member(str(q, "MemberNo")));
        return map("TotalCount", String.valueOf(findInvoices(q, mine.get("ComRegNo")).size()));
    }

    /** nonMember01 by the security password, nonMember02 by the parties' numbers, the buyer's e-mail and dates. */
    synchronized Object nonMemberList(Map<String, Object> q, boolean byRegNo) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Inv inv : invoices.values()) {
            boolean ok = byRegNo
                    ? inv.f.get("ByrComRegno").equals(str(q, "ByrComRegno")) && inv.f.get("SupComRegno").equals(str(q, "SupComRegno"))
                      && inv.f.get("ByrEmail").equalsIgnoreCase(str(q, "ByrEmail"))
                      && inRange(inv.f.get("DtiWriteDay"), str(q, "FromDate"), str(q, "ToDate"))
                    : !str(q, "AuthPwd").isEmpty() && str(q, "AuthPwd").equals(inv.f.get("AuthPwd"));
            if (!ok || "SA".contains(inv.f.get("DtiStatus"))) continue;
            Map<String, Object> r = pick(inv.f, "DtiID", "DtiWriteDay", "Direction", "DtiType", "DtiStatus", "BrkDtiYN");
            r.put("CompanyName", inv.f.get("SupComName"));
            r.put("CompanyRegNo", inv.f.get("SupComRegno"));
            r.put("SupAmount", inv.f.get("ChargeAmt"));
            r.put("DttYN", "N");
            r.put("AmendDtiYN", inv.f.get("AmendCode").isEmpty() ? "N" : "Y");
            rows.add(r);
        }
        rows.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("DtiWriteDay")).reversed());
        return page(rows, str(q, "StartRowNumber"), str(q, "MaxRowNumber"));
    }

    /** LatelyItemList items and LatelyCustomerList customers of my recent invoices, newest first, each once. */
    synchronized Object lately(Map<String, Object> q, boolean items) {
        Map<String, String> mine = companyOf(member(str(q, "MemberNo")));
        String arap = str(q, "IsArAp").isEmpty() ? "AR" : str(q, "IsArAp");
        Map<String, Object> k = new HashMap<>(q);
        k.put("IsArAp", arap);
        k.put("SortDirection", "DESC");
        LinkedHashMap<String, Map<String, Object>> seen = new LinkedHashMap<>();
        for (Map<String, Object> row : findInvoices(k, mine.get("ComRegNo"))) {
            Inv inv = invoices.get(row.get("DtiID"));
            if (items) {
                for (Map<String, String> it : inv.items) {
                    String key = it.get("ItemName") + "\u2020" + it.get("ItemSize") + "\u2020" + it.get("UnitPrice");
                    if (!it.get("ItemName").isEmpty() && !seen.containsKey(key)) {
                        Map<String, Object> r = pick(it, "ItemName", "ItemSize", "ItemQty", "UnitPrice");
                        r.put("LineNumber", String.valueOf(seen.size() + 1));
                        seen.put(key, r);
                    }
                }
            } else {
                String p = "AR".equals(row.get("IsArAp")) ? "Byr" : "Sup";
                String regNo = inv.f.get(p + "ComRegno");
                if (seen.containsKey(regNo)) continue;
                seen.put(regNo, map("CompanyName", inv.f.get(p + "ComName"), "CompanyRegNo", regNo,
                        "BizPlaceCode", inv.f.get(p + "BizCode"), "BizPlaceName", inv.f.get(p + "BPName"),
                        "MemID", inv.f.get(p + "MemID"), "MemNo", inv.f.get(p + "MemNo"), "MemType", inv.f.get(p + "Type"),
                        "MemName", inv.f.get(p + "PersonName"), "MemTel", inv.f.get(p + "Tel"), "MemEmail", inv.f.get(p + "Email"),
                        "DropYN", "N", "OrganizationYN", inv.f.get("OrganizationYN")));
            }
        }
        return page(new ArrayList<>(seen.values()), str(q, "StartRowNumber"), str(q, "MaxRowNumber"));
    }

    // ---------------------------------------------------------------- invoices: views

    static final String[] VIEW_KEYS = {"DtiID", "DtiWriteDay", "DtiStatus", "DtiType", "TaxDemand", "NtsSendStatus",
            "Reason", "TotalAmt", "ChargeAmt", "TaxAmt", "AmendCode", "Direction", "SecYN", "SecWebCode", "SecWebCodeDesc",
            "SupComName", "SupComRegno", "SupPartyName", "SupPersonName", "SupEmail", "SupTel", "SupPersonName2", "SupEmail2",
            "SupMemNo", "SupBizCode", "ByrBizCode", "ByrComName", "ByrComRegno", "ByrPartyName", "ByrPersonName", "ByrEmail",
            "ByrTel", "ByrCell", "ByrPersonName2", "ByrEmail2", "ByrType", "ByrMemNo", "BrkDtiYN", "BrkComName",
            "BrkComRegno", "BrkPartyName", "BrkPersonName", "BrkEmail", "BrkTel", "OrganizationYN"};

    /** The viewer is a member of either party or a non-member signed in for this invoice. */
    void checkViewer(Inv inv, String memNo) {
        Map<String, String> u = users.get(memNo);
        if (u != null && side(inv, companyOf(u).get("ComRegNo")) != null) return;
        Map<String, String> n = nonMembers.get(memNo);
        if (n != null && (n.get("AuthType").equals("2") ? n.get("ByrComRegno").equals(inv.f.get("ByrComRegno"))
                : n.get("AuthPwd").equals(inv.f.get("AuthPwd")))) return;
        throw new Fail(NO_DATA, "조회 권한이 없는 계산서입니다.");
    }

    synchronized Object view(String id, String wday, String memNo) {
        Inv inv = invoice(id, wday);
        checkViewer(inv, memNo);
        Map<String, Object> r = pick(inv.f, VIEW_KEYS);
        Map<String, String> byr = companyByRegNo(inv.f.get("ByrComRegno"));
        String tax = byr != null ? byr.get("TaxType") : "01";
        r.put("ByrComQuitStatus", tax);
        r.put("ByrComQuitStatusDesc", TAX_DESC.getOrDefault(tax, ""));
        r.put("ByrComQuitErrorMsg", "");
        return r;
    }

    List<Map<String, Object>> items(Inv inv, boolean lineNo) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, String> it : inv.items) {
            Map<String, Object> m = new LinkedHashMap<>(it);
            if (!lineNo) m.remove("LineNumber");
            l.add(m);
        }
        return l;
    }

    List<Map<String, Object>> payments(Inv inv) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map.Entry<String, String> e : inv.pay.entrySet())
            l.add(map("PaymentMethodCode", e.getKey(), "DomesticCurrencyAmt", e.getValue()));
        return l;
    }

    synchronized Object detail(String id, String wday) {
        Inv inv = invoice(id, wday);
        Map<String, Object> r = pick(inv.f, "IssueId", "OriginalIssueId", "SeqNo", "DtiID", "DtiWriteDay", "TotalAmt",
                "ChargeAmt", "TaxAmt", "Remark", "Remark2", "Remark3", "DtiType", "TaxDemand");
        r.put("ItemData", items(inv, true));
        r.put("PaymentMethods", payments(inv));
        return r;
    }

    static final String[] COPY_KEYS = {"SupComRegno", "SupComName", "SupPartyName", "SupBizType", "SupBizClass",
            "SupAddress", "SupPersonName", "SupTel", "SupEmail", "SupType", "SupMemID", "SupMemNo", "SupBizCode",
            "OrganizationYN", "ByrComRegno", "ByrComName", "ByrPartyName", "ByrBizType", "ByrBizClass", "ByrAddress",
            "ByrPersonName", "ByrTel", "ByrEmail", "ByrType", "ByrMemID", "ByrMemNo", "ByrBizCode", "DtiWriteDay",
            "ChargeAmt", "TotalAmt", "TaxAmt", "Remark", "Remark2", "Remark3", "TaxDemand", "DtiType", "SeqNo",
            "Direction", "InputType", "SecWebCode"};

    /** Copy: the invoice as the form to copy or edit it, for a member of either party. */
    synchronized Object copy(String id, String wday, String memNo) {
        Inv inv = invoice(id, wday);
        checkViewer(inv, memNo);
        Map<String, Object> r = pick(inv.f, COPY_KEYS);
        String other = "AR".equals(side(inv, companyOf(member(memNo)).get("ComRegNo"))) ? "Byr" : "Sup";
        Map<String, String> m = null;
        for (Map<String, String> x : managers.values()) if (x.get("MemNo").equals(inv.f.get(other + "MemNo"))) m = x;
        r.put("DropYN", m == null ? "N" : m.get("DropYN"));
        r.put("PaymentMethods", payments(inv));
        r.put("ItemData", items(inv, false));
        r.put("SecWebCodeList", ((Map<?, ?>) extraInfo(map("ComRegNo", inv.f.get("ByrComRegno")))).get("SecWebCode"));
        return r;
    }

    // ---------------------------------------------------------------- invoices: save, issue, state

    static final String[][] SAVE_MAP = {{"SupPartyIdentifier", "SupComRegno"}, {"SupOrganizationName", "SupComName"},
            {"SupPartyName", "SupPartyName"}, {"SupBusinessType", "SupBizType"}, {"SupBusinessClass", "SupBizClass"},
            {"SupAddress", "SupAddress"}, {"SupPersonName", "SupPersonName"}, {"SupTelephone", "SupTel"},
            {"SupEmail", "SupEmail"}, {"SupType", "SupType"}, {"SupMemID", "SupMemID"}, {"SupMemNo", "SupMemNo"},
            {"SupBPCode", "SupBizCode"}, {"SupBPName", "SupBPName"}, {"SupDept", "SupDept"},
            {"ByrPartyIdentifier", "ByrComRegno"}, {"ByrOrganizationName", "ByrComName"}, {"ByrPartyName", "ByrPartyName"},
            {"ByrBusinessType", "ByrBizType"}, {"ByrBusinessClass", "ByrBizClass"}, {"ByrAddress", "ByrAddress"},
            {"ByrPersonName", "ByrPersonName"}, {"ByrTelephone", "ByrTel"}, {"ByrEmail", "ByrEmail"}, {"ByrType", "ByrType"},
            {"ByrMemID", "ByrMemID"}, {"ByrMemNo", "ByrMemNo"}, {"ByrBPCode", "ByrBizCode"}, {"ByrBPName", "ByrBPName"},
            {"ByrDept", "ByrDept"}, {"ByrPersonName2", "ByrPersonName2"}, {"ByrEmail2", "ByrEmail2"},
            {"DtiType", "DtiType"}, {"TaxDemand", "TaxDemand"}, {"SequenceIdentifier", "SeqNo"}, {"SecWebCode", "SecWebCode"},
            {"DescText1", "Remark"}, {"DescText2", "Remark2"}, {"DescText3", "Remark3"}, {"ChargeAmount", "ChargeAmt"},
            {"TotalTaxAmount", "TaxAmt"}, {"TotalAmount", "TotalAmt"}, {"Direction", "Direction"},
            {"InputType", "InputType"}, {"AmendmentStatusCode", "AmendCode"}, {"OriIssueID", "OriginalIssueId"}};
    static final String[][] PAY_MAP = {{"Cash", "10"}, {"Check", "20"}, {"Bill", "2AA"}, {"Credit", "30"}};

    /** Save: Mode NEW (also a copy) makes a draft; EDIT replaces the draft DtiIdx of OldDtiWday. */
    synchronized Map<String, String> save(Map<String, Object> q) {
        Inv inv;
        if ("EDIT".equals(str(q, "Mode"))) {
            inv = invoice(str(q, "DtiIdx"), str(q, "OldDtiWday"));
            if (!"SAT".contains(inv.f.get("DtiStatus"))) throw new Fail("ERR071", "수정할 수 없는 상태의 계산서입니다.");
            inv.items.clear();
            inv.pay.clear();
        } else {
            inv = new Inv();
            String id = String.valueOf(++seq);
            inv.f.put("DtiID", id);
            for (String k : VIEW_KEYS) inv.f.put(k, "");
            for (String k : COPY_KEYS) inv.f.put(k, "");
            inv.f.put("DtiID", id);
            inv.f.put("IssueId", "");
        }
        for (String[] m : SAVE_MAP) inv.f.put(m[1], str(q, m[0]).trim());
        String side = "R".equals(inv.f.get("Direction")) ? "Byr" : "Sup";
        Map<String, String> u = users.get(str(q, "LoginMemNo"));
        if (u == null || !companyOf(u).get("ComRegNo").equals(inv.f.get(side + "ComRegno")))
            throw new Fail("ERR034", "작성 권한이 없습니다.");
        if (amt(inv.f.get("TotalAmt")) != amt(inv.f.get("ChargeAmt")) + amt(inv.f.get("TaxAmt")))
            throw new Fail("ERR070", "합계금액이 공급가액과 세액의 합과 다릅니다.");
        inv.f.put("DtiWriteDay", day(str(q, "DtiWday")));
        inv.f.put("BrkDtiYN", "N");
        inv.f.put("SecYN", inv.f.get("SecWebCode").isEmpty() ? "N" : "Y");
        Map<String, String> byr = companyByRegNo(inv.f.get("ByrComRegno"));
        inv.f.put("OrganizationYN", byr == null ? "N" : byr.get("OrganizationYN"));
        for (String[] p : PAY_MAP) if (amt(str(q, p[0])) != 0) inv.pay.put(p[1], String.valueOf(amt(str(q, p[0]))));
        Object rows = q.get("DtiItem");
        if (rows instanceof List) {
            for (Object row : (List<?>) rows) {
                String[] c = (row + "\u2020\u2020\u2020\u2020\u2020\u2020\u2020\u2020\u2020").split("\u2020", -1);
                Map<String, String> it = new LinkedHashMap<>();
                it.put("LineNumber", String.valueOf(inv.items.size() + 1));
                it.put("ItemMD", c[0] + c[1]);
                String[] names = {"ItemName", "ItemSize", "ItemQty", "UnitPrice", "ItemAmt", "ItemTax", "ItemRemark"};
                for (int i = 0; i < names.length; i++) it.put(names[i], c[i + 2]);
                inv.items.add(it);
            }
        }
        setStatus(inv, "R".equals(inv.f.get("Direction")) ? "A" : "S");
        invoices.put(inv.f.get("DtiID"), inv);
        Map<String, String> r = new LinkedHashMap<>();
        r.put("DtiIdx", inv.f.get("DtiID"));
        r.put("DtiWday", inv.f.get("DtiWriteDay"));
        return r;
    }

    static void setStatus(Inv inv, String s) {
        inv.f.put("DtiStatus", s);
        inv.f.put("NtsSendStatus", "I".equals(s) || "V".equals(s) ? "9" : "0"); // Def.INVOCE_NTS_*: 9 not yet sent, 0 sending
        if ("I".equals(s)) inv.f.put("IssueDay", today());
        if ("O".equals(s) || "V".equals(s)) inv.f.put("ConfirmDay", today());
    }

    /** The issuing party's company and the member's right to issue, as ValidateBeforeIssue answers them. */
    synchronized Object validateBeforeIssue(Map<String, Object> q) {
        Map<String, String> u = member(str(q, "MemNo"));
        Map<String, String> c = companyOf(u);
        if (!c.get("ComNo").equals(str(q, "ComNo"))) throw new Fail("ERR034", "회사 정보가 일치하지 않습니다.");
        invoice(str(q, "DtiID"), str(q, "DtiWday"));
        List<Map<String, Object>> admins = new ArrayList<>();
        for (Map<String, String> a : users.values())
            if (a.get("ComNo").equals(c.get("ComNo")) && !str(a, "AdminType").isEmpty())
                admins.add(map("AdminType", a.get("AdminType"), "AdminID", a.get("MemID"), "AdminMemNo", a.get("MemNo")));
        String code;
        boolean possible = false;
        String bill = str(c, "DtiBillType");
        if (!"Y".equals(u.get("IssueYN"))) code = "36027";
        else if (bill.isEmpty()) code = "20052";
        else if ("Y".equals(c.get("UnpaidYN"))) code = "20051";
        else {
            code = bill;
            possible = !"20055".equals(bill) || amt(c.get("BalanceAmt")) >= amt(c.get("BillOverCostAmt"));
        }
        return map("ValidateResult", code, "ValidateResultDesc", possible ? "" : "발행할 수 없습니다.",
                "IssuePossible", String.valueOf(possible),
                "ChargeInfo", map("BalanceAmt", String.valueOf(amt(c.get("BalanceAmt"))),
                        "BillOverCostAmt", String.valueOf(amt(c.get("BillOverCostAmt")))),
                "AdminInfo", admins);
    }

    static final String SOURCE_KEYS = "DtiID,DtiWriteDay,DtiType,TaxDemand,SupComRegno,SupComName,ByrComRegno,ByrComName,ChargeAmt,TaxAmt,TotalAmt";

    /** GetHash: the text to sign for this invoice and its hash, kept with the certificate sent. */
    synchronized Object getHash(Map<String, Object> q) {
        Inv inv = invoice(str(q, "DtiID"), str(q, "DtiWriteDay"));
        X509Certificate cert = cert(str(q, "CertValue"));
        StringBuilder b = new StringBuilder();
        for (String k : SOURCE_KEYS.split(",")) b.append(k).append('=').append(inv.f.get(k)).append(';');
        for (Map<String, String> it : inv.items) b.append(it.get("ItemMD")).append(',').append(it.get("ItemName")).append(',').append(it.get("ItemAmt")).append(';');
        inv.source = b.toString();
        inv.hash = sha256Hex(inv.source);
        inv.cert = str(q, "CertValue");
        return map("IsSuccess", "true", "HashValue", inv.hash, "SourceData", inv.source, "SubjectDN", cert.getSubjectX500Principal().getName());
    }

    static X509Certificate cert(String b64) {
        try {
            X509Certificate c = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(Base64.getMimeDecoder().decode(b64)));
            c.checkValidity();
            return c;
        } catch (Exception e) {
            throw new Fail("ERR101", "인증서가 올바르지 않거나 유효기간이 지났습니다.");
        }
    }

    /** ExecuteDti: ARISSUE/RARISSUE need the hash from GetHash signed with the same certificate; REMOVE and RDTIREQUEST need none. */
    synchronized Object executeDti(Map<String, Object> q) {
        Inv inv = invoice(str(q, "DtiID"), str(q, "DtiWriteDay"));
        Map<String, String> u = member(str(q, "MemNo"));
        String signal = str(q, "Signal");
        if (signal.endsWith("ARISSUE")) {
            if (inv.hash == null || !inv.hash.equals(str(q, "HashValue")) || !inv.cert.equals(str(q, "CertValue")))
                throw new Fail("ERR102", "서명 요청 정보가 일치하지 않습니다.");
            try {
                Signature s = Signature.getInstance("SHA256withRSA");
                s.initVerify(cert(inv.cert));
                s.update(inv.source.getBytes(StandardCharsets.UTF_8));
                if (str(q, "RandomValue").isEmpty() || !s.verify(Base64.getMimeDecoder().decode(str(q, "SignValue"))))
                    throw new Fail("ERR103", "전자서명 검증에 실패하였습니다.");
            } catch (Fail f) {
                throw f;
            } catch (Exception e) {
                throw new Fail("ERR103", "전자서명 검증에 실패하였습니다.");
            }
            inv.hash = null;
        }
        change(inv, u, signal, "");
        return map("IsSuccess", "true");
    }

    /** TssDtiIssue: issue with the company's TSS PIN, sent as its SHA-256 hex. */
    synchronized Object tssIssue(Map<String, Object> q) {
        Inv inv = invoice(str(q, "DtiID"), str(q, "DtiWriteDay"));
        Map<String, String> u = member(str(q, "MemNo"));
        Map<String, String> c = companyOf(u);
        if (!c.get("ComNo").equals(str(q, "ComNo")) || !c.get("ComRegNo").equals(str(q, "ComRegNo")) || !"Y".equals(c.get("TssUseYN")))
            throw new Fail("ERR104", "TSS를 사용할 수 없는 회사입니다.");
        if (!sha256Hex(c.get("TssPin")).equalsIgnoreCase(str(q, "PinNo"))) throw new Fail("ERR105", "PIN 번호가 일치하지 않습니다.");
        change(inv, u, str(q, "Signal"), "");
        return map("IsSuccess", "true");
    }

    synchronized Object tssInfo(Map<String, Object> q) {
        Map<String, String> c = companies.get(str(q, "ComNo"));
        if (c == null) throw new Fail(NO_DATA, "회사 정보가 없습니다.");
        return map("ComNo", c.get("ComNo"), "UseYN", c.get("TssUseYN"));
    }

    /** Signal: {states it may come from, state it leads to, party that may send it ("Sup", "Byr" or "")}. */
    static final Map<String, String[]> SIGNALS = new HashMap<>();
    static {
        SIGNALS.put("ARISSUE", new String[]{"S,E", "I", "Sup"});
        SIGNALS.put("RARISSUE", new String[]{"W,E", "I", "Sup"});
        SIGNALS.put("RDTIREQUEST", new String[]{"A", "W", "Byr"});
        SIGNALS.put("REMOVE", new String[]{"S,A,T", "", ""});
        SIGNALS.put("APPROVE", new String[]{"I", "O", "Byr"});
        SIGNALS.put("ADMISSUEREQ", new String[]{"S,W", "E", ""});
        SIGNALS.put("ADMISSUEREQREJECT", new String[]{"E", "T", ""});
        SIGNALS.put("CANCELALL", new String[]{"I,V,O", "C", "Sup"});
        SIGNALS.put("REJECT", new String[]{"I", "R", "Byr"});
        SIGNALS.put("RIREJECT", new String[]{"W", "R", "Sup"});
        SIGNALS.put("CANCELRREQUEST", new String[]{"W", "C", "Byr"});
    }

    void change(Inv inv, Map<String, String> u, String signal, String reason) {
        String[] rule = SIGNALS.get(signal);
        if (rule == null) throw new Fail("ERR072", "알 수 없는 처리 요청입니다: " + signal);
        Map<String, String> c = companyOf(u);
        String side = side(inv, c.get("ComRegNo"));
        if (side == null || (!rule[2].isEmpty() && !rule[2].equals(side.equals("AR") ? "Sup" : "Byr")))
            throw new Fail("ERR034", "처리 권한이 없습니다.");
        if (!("," + rule[0] + ",").contains("," + inv.f.get("DtiStatus") + ","))
            throw new Fail("ERR071", "현재 상태(" + inv.f.get("DtiStatus") + ")에서는 처리할 수 없습니다.");
        if (rule[1].isEmpty()) {
            invoices.remove(inv.f.get("DtiID"));
            return;
        }
        if (rule[1].equals("I")) {
            if ("20055".equals(c.get("DtiBillType"))) {
                long bal = amt(c.get("BalanceAmt")), cost = amt(c.get("BillOverCostAmt"));
                if (bal < cost) throw new Fail("20055", "선불 잔액이 부족합니다.");
                c.put("BalanceAmt", String.valueOf(bal - cost));
            }
            c.put("InvAmt", String.valueOf(amt(c.get("InvAmt")) + amt(c.get("BillOverCostAmt"))));
            inv.f.put("IssueId", inv.f.get("DtiWriteDay").replace("-", "") + "4100" + String.format("%08d", Long.parseLong(inv.f.get("DtiID"))));
            if ("C".equals(inv.f.get("ByrType")) && str(inv.f, "AuthPwd").isEmpty()) {
                inv.f.put("AuthPwd", sha256Hex(inv.f.get("IssueId") + System.nanoTime()).substring(0, 8));
                outbox.add("authpwd|" + inv.f.get("ByrEmail") + "|" + inv.f.get("DtiID") + "|" + inv.f.get("AuthPwd"));
            }
        }
        inv.f.put("Reason", reason);
        setStatus(inv, rule[1]);
    }

    /** WS: PUT changeStatus. */
    synchronized Object changeStatus(Map<String, Object> q) {
        Inv inv = invoice(str(q, "DtiID"), str(q, "DtiWriteDay"));
        Map<String, String> u = member(str(q, "LoginMemberNo"));
        if ("ADMISSUEREQ".equals(str(q, "Signal"))) {
            Map<String, String> to = users.get(str(q, "RequestReceiveMemNo"));
            if (to == null || !to.get("ComNo").equals(u.get("ComNo")) || str(to, "AdminType").isEmpty())
                throw new Fail("ERR034", "승인 요청을 받을 관리자가 아닙니다.");
            outbox.add("push|" + to.get("MemNo") + "|" + inv.f.get("DtiID") + "|ADMISSUEREQ");
        }
        change(inv, u, str(q, "Signal"), str(q, "Reason"));
        return null;
    }

    /** sms, email, fax: re-send the invoice; the message is recorded in the outbox. */
    synchronized Object resend(String how, Map<String, Object> q) {
        Inv inv = invoice(str(q, "DtiID"), str(q, "DtiWriteDay"));
        Map<String, String> u = member(str(q, "LoginMemberNo"));
        if (side(inv, companyOf(u).get("ComRegNo")) == null) throw new Fail("ERR034", "권한이 없습니다.");
        String to = str(q, how.equals("sms") ? "SmsNo" : how.equals("email") ? "EmailAddress" : "FaxNo");
        if (how.equals("email") ? !to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") : !to.replace("-", "").matches("\\d{8,12}"))
            throw new Fail("ERR073", "받는 곳이 올바르지 않습니다: " + to);
        outbox.add(how + "|" + to + "|" + inv.f.get("DtiID") + "|" + str(q, "Message"));
        return null;
    }

    // ---------------------------------------------------------------- notices and Q&A

    synchronized Object boardList(Map<String, Object> q, boolean qna) {
        TreeMap<Integer, Map<String, String>> src = qna ? qnas : notices;
        String field = str(q, "SearchField").endsWith("CONTENTS") ? "Content" : "Title";
        String week = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 7L * 86400000));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> p : src.descendingMap().values()) {
            if (!str(p, "Step").isEmpty() && !"0".equals(p.get("Step"))) continue;
            if (qna && !p.get("MemNo").equals(str(q, "MemNo"))) continue;
            if (!str(q, "Type").isEmpty() && !str(q, "Type").equals(p.get("Type"))) continue;
            if (!str(q, "SearchText").isEmpty() && !str(q, "SearchField").isEmpty() && !p.get(field).contains(str(q, "SearchText"))) continue;
            for (Map<String, String> r : src.values()) {
                if (r != p && !p.get("No").equals(r.get("Parent"))) continue;
                Map<String, Object> row = pick(r, "No", "Title", "Type", "WriteDate", "Hit");
                row.put("Step", r == p ? "0" : r.get("Step"));
                row.put("LatestYN", r.get("WriteDate").compareTo(week) >= 0 ? "Y" : "N");
                rows.add(row); // a reply's No is above its post's, so it follows it
            }
        }
        return page(rows, str(q, "StartIndex"), str(q, "PageSize"));
    }

    synchronized Object boardView(String no, boolean qna) {
        Map<String, String> p = (qna ? qnas : notices).get(no.matches("\\d+") ? Integer.valueOf(no) : -1);
        if (p == null) throw new Fail(NO_DATA, "게시글이 없습니다.");
        p.put("Hit", String.valueOf(amt(p.get("Hit")) + 1));
        return pick(p, "No", "Title", "Type", "Writer", "WriteDate", "Content", "SmsYn", "SmsHpNo", "MemNo");
    }

    /** notice/M: the newest popup notice; the app compares its No with the one last dismissed. */
    synchronized Object noticePopup(String no) {
        for (Map<String, String> p : notices.descendingMap().values())
            if ("Y".equals(p.get("PopupYN"))) return pick(p, "No", "Title", "Content");
        return map();
    }

    /** qna: Division N new, E edit (author only), R reply to No. */
    synchronized Object qnaWrite(Map<String, Object> q) {
        member(str(q, "MemNo"));
        String div = str(q, "Division");
        Map<String, String> p;
        if ("E".equals(div)) {
            p = qnas.get(Integer.valueOf(str(q, "No")));
            if (p == null) throw new Fail(NO_DATA, "게시글이 없습니다.");
            if (!p.get("MemNo").equals(str(q, "MemNo"))) throw new Fail("ERR034", "작성자만 수정할 수 있습니다.");
        } else {
            p = new HashMap<>();
            int no = qnas.isEmpty() ? 1 : qnas.lastKey() + 1;
            p.put("No", String.valueOf(no));
            p.put("Hit", "0");
            p.put("WriteDate", today());
            p.put("MemNo", str(q, "MemNo"));
            p.put("Step", "R".equals(div) ? "1" : "0");
            if ("R".equals(div)) {
                if (!qnas.containsKey(Integer.valueOf(str(q, "No")))) throw new Fail(NO_DATA, "게시글이 없습니다.");
                p.put("Parent", str(q, "No"));
            }
            qnas.put(no, p);
        }
        for (String k : new String[]{"Title", "Writer", "Content", "Type", "SmsYn", "SmsHpNo"}) p.put(k, str(q, k));
        if (p.get("Type").isEmpty()) p.put("Type", "I");
        return null;
    }

    synchronized Object qnaDelete(String no) {
        Map<String, String> p = qnas.remove(no.matches("\\d+") ? Integer.valueOf(no) : -1);
        if (p == null) throw new Fail(NO_DATA, "게시글이 없습니다.");
        qnas.values().removeIf(r -> no.equals(r.get("Parent")));
        return null;
    }

    // ---------------------------------------------------------------- web pages

    synchronized String webPage(String name, Map<String, String> q) {
        Map<String, String> pg = pages.get(name);
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>");
        b.append(pg == null ? name : pg.get("Title")).append("</title></head><body>");
        if (pg != null) return b.append(pg.get("Body")).append("</body></html>").toString();
        Map<String, String> u = users.get(str(q, "memNo"));
        if (u == null || !name.startsWith("dashboard") || !companyOf(u).get("ComRegNo").equals(str(q, "comRegno")))
            return null;
        Map<String, long[]> sums = new TreeMap<>();
        for (Inv inv : invoices.values()) {
            String side = side(inv, str(q, "comRegno"));
            if (side == null || "SA".contains(inv.f.get("DtiStatus"))) continue;
            String p = side.equals("AR") ? "Byr" : "Sup";
            String key = name.endsWith("1") ? inv.f.get("DtiWriteDay").substring(0, 7) + " " + side
                    : name.endsWith("2") ? inv.f.get("DtiStatus") + " " + side
                    : name.endsWith("3") ? inv.f.get(p + "ComName") + " " + side : inv.f.get(p + "BizType") + " " + side;
            long[] s = sums.computeIfAbsent(key, k -> new long[3]);
            s[0]++;
            s[1] += amt(inv.f.get("ChargeAmt"));
            s[2] += amt(inv.f.get("TaxAmt"));
        }
        b.append("<table><tr><th></th><th>건수</th><th>공급가액</th><th>세액</th></tr>");
        for (Map.Entry<String, long[]> e : sums.entrySet())
            b.append("<tr><td>").append(e.getKey()).append("</td><td>").append(e.getValue()[0]).append("</td><td>")
                    .append(e.getValue()[1]).append("</td><td>").append(e.getValue()[2]).append("</td></tr>");
        return b.append("</table></body></html>").toString();
    }

    // ---------------------------------------------------------------- invoice image

    /** IMG: the invoice drawn as a JPEG, bare base64. date is yyyyMMdd, apar 2 = AR, 1 = AP. */
    synchronized Object image(Map<String, String> form) {
        Inv inv = invoice(str(form, "invoiceid"), str(form, "date"));
        checkViewer(inv, str(form, "memberid"));
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(600, 300 + 20 * inv.items.size(),
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor("2".equals(str(form, "apar")) ? java.awt.Color.RED : java.awt.Color.BLUE);
        g.drawRect(5, 5, img.getWidth() - 11, img.getHeight() - 11);
        int y = 30;
        String[] lines = {"DtiID " + inv.f.get("DtiID") + "  " + inv.f.get("DtiWriteDay") + "  " + inv.f.get("DtiStatus"),
                "Sup " + inv.f.get("SupComRegno") + " " + inv.f.get("SupComName"),
                "Byr " + inv.f.get("ByrComRegno") + " " + inv.f.get("ByrComName"),
                "Charge " + inv.f.get("ChargeAmt") + "  Tax " + inv.f.get("TaxAmt") + "  Total " + inv.f.get("TotalAmt")};
        for (String l : lines) { g.drawString(l, 20, y); y += 24; }
        for (Map<String, String> it : inv.items) {
            g.drawString(it.get("ItemMD") + " " + it.get("ItemName") + " " + it.get("ItemQty") + " x " + it.get("UnitPrice")
                    + " = " + it.get("ItemAmt") + " / " + it.get("ItemTax"), 20, y);
            y += 20;
        }
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "jpg", out);
        } catch (java.io.IOException e) {
            throw new Fail("EXCEPTION", e.getMessage());
        }
        return map("invoiceid", inv.f.get("DtiID"), "image", Base64.getEncoder().encodeToString(out.toByteArray()));
    }
}
