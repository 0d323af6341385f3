package bon.smb.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import bon.smb.activity.unsign_cert.NonMemberSignInRegister;
import bon.smb.data.SignInHelper;
import bon.smb.data.SmbData;
import bon.smb.util.Utility;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import smbstub.SmbStub;
import smbstub.StubCa;

/**
 * The app's loaders against the stand-in service smbstub.SmbStub (started here; the JVM needs
 * -Djdk.net.hosts.file=stubs/smbstub/hosts). Each test drives one group of endpoints and reads
 * what the parsers deliver.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS fails to start while Conscrypt is the first provider
public class StubServiceLoadersTest {

    private static SmbStub stub;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();

    @BeforeClass
    public static void start() throws Exception {
        stub = SmbStub.start("stubs/smbstub/data.properties");
    }

    @AfterClass
    public static void stop() {
        stub.stop();
    }

    private static HashMap<String, String> map(String... kv) {
        HashMap<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private SmbData data(String... kv) {
        SmbData d = new SmbData(act);
        d.putAll(map(kv));
        return d;
    }

    private ArrayList<SmbData> list(int type, HashMap<String, String> values) {
        ListDataLoadTask t = new ListDataLoadTask(act, type);
        t.setDataMap(values);
        return t.loadInBackground();
    }

    private SmbData view(int type, HashMap<String, String> values) {
        ViewDataLoadTask t = new ViewDataLoadTask(act, type);
        t.setDataMap(values);
        return t.loadInBackground();
    }

    /** The failure a write loader kept, or its result when it succeeded. */
    private SmbData write(int type, SmbData body) {
        WriteDataLoadTask t = new WriteDataLoadTask(act, type, body);
        SmbData r = t.loadInBackground();
        return r != null ? r : t.getResultForFail();
    }

    /** Saves a new sales invoice of member 1001 (company 1234567891) dated today. */
    private SmbData save(String byrRegNo, String byrType) {
        SmbData body = data("LoginMemNo", "1001", "LoginComRegNo", "1234567891", "DtiType", "T",
                "DtiWday", Utility.getToDay(), "TaxDemand", "18", "Mode", "NEW", "Direction", "F", "DtiIdx", "",
                "OldDtiWday", "", "InputType", "C", "WriteMode", "", "SupPartyIdentifier", "1234567891",
                "SupOrganizationName", "한빛상사", "SupMemNo", "1001", "SupType", "M", "ByrPartyIdentifier", byrRegNo,
                "ByrOrganizationName", "누리전자", "ByrType", byrType, "ByrMemNo", "2001", "ByrEmail", "park01@nuri.example",
                "ChargeAmount", "100000", "TotalTaxAmount", "10000", "TotalAmount", "110000", "Cash", "110000");
        WriteDataLoadTask t = new WriteDataLoadTask(act, 6, body);
        HashMap<String, ArrayList<String>> rows = new HashMap<>();
        rows.put("DtiItem", new ArrayList<>(Arrays.asList("12\u202017\u2020볼펜\u2020흑색\u2020100\u20201000\u2020100000\u202010000\u2020")));
        t.setDataArray(rows);
        return t.loadInBackground();
    }

    @Test
    public void memberSignsInAndReadsMyInfoAndCompanies() throws Exception {
        SmbData[] failed = new SmbData[1];
        SignInRegister bad = new SignInRegister(act) {
            @Override
            protected void onFail(SmbData result) {
                failed[0] = result;
            }
        };
        bad.setUserID("kim01");
        bad.setPassWord("wrong");
        assertNull(bad.loadInBackground());
        assertEquals("ERR034", failed[0].get("ResultCode"));

        SignInHelper helper = SignInHelper.getInstance(act);
        helper.signIn(act, "kim01", "pass1234", true);
        for (int i = 0; i < 200 && helper.getUserInfo() == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("1001", helper.getUserInfo().getMemNO());
        assertEquals("1234567891", helper.getUserInfo().getComRegNO());

        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        SmbData me = new ViewDataLoadTask(next, 107).loadInBackground();
        assertEquals("kim01", me.get("MemID"));
        assertEquals("20055", me.get("DtiBillType"));
        assertEquals("1234567891", me.get("ComRegno"));
        ViewDataLoadTask company = new ViewDataLoadTask(next, 110);
        company.setDataMap(map("SearchCode", "C", "ComRegNo", "1058723459"));
        assertEquals("바른식품", company.loadInBackground().get("CompanyName"));
    }

    @Test
    public void nonMemberSignsInByPasswordAndByNumbers() {
        NonMemberSignInRegister byPwd = new NonMemberSignInRegister(act);
        byPwd.setNonSignType("1");
        byPwd.setNonSeqNum("A1B2C3D4");
        SmbData nm = byPwd.loadInBackground();
        assertNotNull(nm.get("NonMemNo"));
        assertEquals("바른식품", nm.get("NonMemName"));
        assertEquals("1234567891", list(16, map("AuthPwd", "A1B2C3D4")).get(0).get("CompanyRegNo"));

        NonMemberSignInRegister byNo = new NonMemberSignInRegister(act);
        byNo.setNonSignType("2");
        byNo.setNonRegNum("1234567891");
        byNo.setNonEmail("choi@barun.example");
        byNo.setNonByrRegNum("1058723459");
        assertEquals("1058723459", byNo.loadInBackground().get("ByrComRegno"));
        ArrayList<SmbData> rows = list(18, map("ByrComRegno", "1058723459", "ByrEmail", "choi@barun.example",
                "SupComRegno", "1234567891", "FromDate", "2026-11-01", "ToDate", "2026-12-31"));
        assertEquals("250000", rows.get(0).get("SupAmount"));
        assertEquals("1", rows.get(0).get("TotalCount"));
    }

    @Test
    public void customersManagersAndBusinessState() {
        ArrayList<SmbData> customers = list(1, map("MemberNo", "1001", "MyComRegNo", "1234567891", "SortColumn", "NAME"));
        assertEquals("누리전자", customers.get(0).get("CompanyName"));
        assertEquals("3", customers.get(0).get("TotalCount"));
        ArrayList<SmbData> detail = list(9, map("MemberNo", "1001", "MyComIdx", "2", "MyComRegNo", "1234567891"));
        assertEquals("1058723459", detail.get(0).get("CompanyRegNo"));
        assertEquals("최바른", detail.get(1).get("MemName"));
        ArrayList<SmbData> managers = list(10, map("MemberNo", "1001", "ComRegNo", "2208112341", "MemType", "N"));
        assertEquals("park01", managers.get(1).get("MemID"));
        assertEquals("05", list(14, map("ComRegNo", "3148622101")).get(0).get("TaxType"));
        assertEquals("SCM01", view(111, map("ComRegNo", "2208112341")).get("누리 구매시스템"));
    }

    @Test
    public void invoiceIsSavedListedSignedIssuedAndApproved() throws Exception {
        SmbData saved = save("2208112341", "M");
        String id = saved.get("DtiIdx"), wday = saved.get("DtiWday");
        assertEquals(Utility.getToDay(), wday);

        ArrayList<SmbData> undisposed = list(0, map("MemberNo", "1001", "FromDate", wday, "ToDate", wday));
        assertEquals(id, undisposed.get(0).get("DtiID"));
        assertEquals("AR", undisposed.get(0).get("IsArAp"));
        assertEquals("S", undisposed.get(0).get("DtiStatus"));
        ListDataLoadTask d = new ListDataLoadTask(act, 11);
        d.setDtiData(id, wday);
        ArrayList<SmbData> detail = d.loadInBackground();
        assertEquals("110000", detail.get(1).get("10"));
        assertEquals("볼펜", detail.get(2).get("ItemName"));
        ListDataLoadTask copy = new ListDataLoadTask(act, 15);
        copy.setCopyDtiData(id, wday, "1001");
        assertEquals("110000", copy.loadInBackground().get(2).get("Cash"));
        assertEquals("볼펜", list(12, map("MemberNo", "1001", "ComRegNo", "1234567891")).get(0).get("ItemName"));

        SmbData check = view(112, map("ComNo", "100", "MemNo", "1001", "Signal", "ARISSUE", "Direction", "F",
                "DtiWday", wday, "DtiID", id));
        assertEquals("true", check.get("IssuePossible"));
        assertEquals("20055", check.get("ValidateResult"));
        assertEquals("1001", check.get("DTIMAdminMemNo"));
        long balance = Long.parseLong(check.get("BalanceAmt"));

        File dir = tmp.newFolder();
        StubCa.load(new File("stubs/smbstub/ca")).issue(dir, "김한빛", "1234567891", "pw1234!!");
        KeyStore p12 = KeyStore.getInstance("PKCS12");
        p12.load(new FileInputStream(new File(dir, "cert.p12")), "pw1234!!".toCharArray());
        String cert = Base64.getEncoder().encodeToString(p12.getCertificate("sign").getEncoded());
        SmbData hash = write(7, data("DtiID", id, "DtiWriteDay", wday, "CertValue", cert));
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initSign((PrivateKey) p12.getKey("sign", "pw1234!!".toCharArray()));
        s.update(hash.get("SourceData").getBytes("UTF-8"));
        SmbData issue = data("MemNo", "1001", "DtiID", id, "DtiWriteDay", wday, "Signal", "ARISSUE",
                "HashValue", hash.get("HashValue"), "CertValue", cert, "RandomValue", "cmFuZG9t",
                "SignValue", Base64.getEncoder().encodeToString(new byte[256]));
        assertEquals("ERR103", write(8, issue).get("ResultCode"));
        issue.put("SignValue", Base64.getEncoder().encodeToString(s.sign()));
        assertEquals("true", write(8, issue).get("IsSuccess"));
        check = view(112, map("ComNo", "100", "MemNo", "1001", "Signal", "ARISSUE", "DtiWday", wday, "DtiID", id));
        assertEquals(balance - Long.parseLong(check.get("BillOverCostAmt")), Long.parseLong(check.get("BalanceAmt")));

        ViewDataLoadTask v = new ViewDataLoadTask(act, 101, id, wday, "2001");
        assertEquals("I", v.loadInBackground().get("DtiStatus"));
        assertEquals("30000", write(67, data("DtiID", id, "DtiWriteDay", wday, "LoginMemberNo", "2001", "Signal", "APPROVE")).get("ResultCode"));
        assertEquals("O", new ViewDataLoadTask(act, 101, id, wday, "2001").loadInBackground().get("DtiStatus"));
        assertEquals("ERR071", write(65, data("DtiID", id, "DtiWriteDay", wday, "LoginMemberNo", "2001", "Signal", "REJECT")).get("ResultCode"));

        assertEquals("30000", write(0, data("DtiID", id, "DtiWriteDay", wday, "LoginMemberNo", "1001",
                "SmsNo", "010-1234-5678", "Message", "계산서", "LoginCompanyNo", "100")).get("ResultCode"));
        assertTrue(stub.store.outbox.contains("sms|010-1234-5678|" + id + "|계산서"));

        ViewDataLoadTask img = new ViewDataLoadTask(act, 109);
        img.setDataMap(map("memberid", "1001", "invoiceid", id, "date", wday.replace("-", ""), "apar", "2"));
        byte[] jpeg = Base64.getDecoder().decode(img.loadInBackground().get("image"));
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
    }

    @Test
    public void tssIssueChecksThePinHash() throws Exception {
        SmbData saved = save("1058723459", "C");
        assertEquals("Y", view(116, map("ComNo", "100")).get("UseYN"));
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        StringBuilder pin = new StringBuilder();
        for (byte b : md.digest("123456".getBytes("UTF-8"))) pin.append(String.format("%02x", b & 0xff));
        SmbData body = data("MemNo", "1001", "DtiID", saved.get("DtiIdx"), "DtiWriteDay", saved.get("DtiWday"),
                "Signal", "ARISSUE", "PinNo", "00" + pin.substring(2), "ComRegNo", "1234567891", "ComNo", "100");
        assertEquals("ERR105", write(9, body).get("ResultCode"));
        body.put("PinNo", pin.toString());
        assertEquals("true", write(9, body).get("IsSuccess"));
    }

    @Test
    public void unknownInvoiceGivesAnErrorEnvelope() {
        SmbData fail = write(1, data("DtiID", "999999", "DtiWriteDay", "2026-01-01", "LoginMemberNo", "1001",
                "EmailAddress", "a@b.example", "LoginCompanyNo", "100"));
        assertEquals("ERR069", fail.get("ResultCode"));
        assertNotNull(fail.get("ResultDesc"));
    }

    @Test
    public void noticesAndQnaAreListedReadWrittenAndDeleted() {
        ArrayList<SmbData> found = list(7, map("SearchField", "NOTICE_TITLE", "SearchText", "점검"));
        assertEquals("2", found.get(0).get("No"));
        assertEquals("12월 정기 점검 안내", new ViewDataLoadTask(act, 106).loadInBackground().get("Title"));
        ViewDataLoadTask notice = new ViewDataLoadTask(act, 102);
        notice.setmBoardNo("2");
        assertTrue(notice.loadInBackground().get("Content").contains("점검"));
        ViewDataLoadTask popup = new ViewDataLoadTask(act, 108);
        popup.setmBoardNo("0");
        assertEquals("2", popup.loadInBackground().get("No"));

        assertEquals("30000", write(3, data("Division", "N", "No", "", "Title", "질문", "Writer", "김한빛", "MemNo", "1001",
                "Content", "<p>내용</p>", "Type", "I", "SmsYn", "N", "SmsHpNo", "")).get("ResultCode"));
        ArrayList<SmbData> mine = list(8, map("MemNo", "1001"));
        String no = mine.get(0).get("No");
        assertEquals("질문", mine.get(0).get("Title"));
        assertEquals("ERR034", write(3, data("Division", "E", "No", no, "Title", "x", "MemNo", "2001", "Content", "")).get("ResultCode"));
        ViewDataLoadTask qna = new ViewDataLoadTask(act, 103);
        qna.setmBoardNo(no);
        assertEquals("1001", qna.loadInBackground().get("MemNo"));
        assertEquals("30000", write(4, data("No", no)).get("ResultCode"));
        assertEquals("30000", write(5, data("MemNo", "1001", "Token", "tok", "PushYN", "Y")).get("ResultCode"));
    }
}
