/*
 * Pins the rules of the two storage helpers. Each CacheName writes its own SharedPreferences file,
 * with Urls in "default". Null or empty keys and a null name write nothing and read back as "",
 * and a null value is kept as "". CacheType.ManifestXML reads application meta-data whatever the
 * name and gives null when the data is missing. Order ids map a Google order id to the last local
 * sn saved for it. The set helper always writes with CacheType.SP.
 */
package com.gartelor.zkikct.utilstool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.gartelor.zkikct.utilstool.ZKIKCT_Sharepre_ZKIKCT_Manager.CacheName;
import com.gartelor.zkikct.utilstool.ZKIKCT_Sharepre_ZKIKCT_Manager.CacheType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void set(CacheName name, String key, String value) {
        ZKIKCT_Sharepre_ZKIKCT_Manager.setValueNameKeyCacheType(context, name, key, value, CacheType.SP);
    }

    private String get(CacheName name, String key, CacheType type) {
        return ZKIKCT_Sharepre_ZKIKCT_Manager.getValueNameKeyCacheType(context, name, key, type);
    }

    @Test
    public void eachCacheNameHasItsOwnFileAndUrlsShareTheDefaultOne() {
        set(CacheName.IdfaS, "k", "idfas value");
        set(CacheName.GPayOrders, "k", "gpayorders value");
        set(CacheName.LanType, "k", "lantype value");
        set(CacheName.Urls, "k", "urls value");
        // Each CacheName has its own file: IdfaS in idfas, GPayOrders in gpayorders, LanType in
        // lantype, and Urls in default.
        assertEquals("idfas value", context.getSharedPreferences("idfas", 0).getString("k", null));
        assertEquals("gpayorders value", context.getSharedPreferences("gpayorders", 0).getString("k", null));
        assertEquals("lantype value", context.getSharedPreferences("lantype", 0).getString("k", null));
        assertEquals("urls value", context.getSharedPreferences("default", 0).getString("k", null));
        // Reading through the helper finds the same values.
        assertEquals("idfas value", get(CacheName.IdfaS, "k", CacheType.SP));
        assertEquals("urls value", get(CacheName.Urls, "k", CacheType.SP));
    }

    @Test
    public void nullOrEmptyKeysAndNamesAreNoOpsAndANullValueIsStoredEmpty() {
        set(CacheName.Urls, null, "x");
        set(CacheName.Urls, "", "x");
        set(null, "k", "x");
        assertFalse(context.getSharedPreferences("default", 0).contains(""));
        assertFalse(context.getSharedPreferences("default", 0).contains("k"));
        // Each of these cases, whether a bad key, a null name or an absent key, reads as "" rather
        // than null.
        assertEquals("", get(CacheName.Urls, null, CacheType.SP));
        assertEquals("", get(CacheName.Urls, "", CacheType.SP));
        assertEquals("", get(null, "k", CacheType.SP));
        assertEquals("", get(CacheName.Urls, "absent", CacheType.SP));

        set(CacheName.Urls, "k", null);
        // The file holds "" under k, so the key is present rather than missing.
        assertEquals("", context.getSharedPreferences("default", 0).getString("k", null));
    }

    @Test
    public void theManifestPathReadsMetaDataWhateverTheName() {
        assertEquals("set-your-server-client-id", get(null, "server_client_id", CacheType.ManifestXML));
        assertEquals("set-your-server-client-id", get(CacheName.Urls, "server_client_id", CacheType.ManifestXML));
        // Unlike the SP path, an absent key here gives null.
        assertNull(get(null, "absent", CacheType.ManifestXML));
        // With no meta-data bundle at all, the read gives null.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = null;
        assertNull(get(null, "server_client_id", CacheType.ManifestXML));
    }

    @Test
    public void orderIdsMapGoogleToLocalWithAFixedDefault() {
        // init is given the context before the static order-id calls.
        ZKIKCT_Sharepre_ZKIKCT_Utils.init(context);
        // An unknown Google order id gives this fixed text.
        assertEquals("acme_order_id_is_blank", ZKIKCT_Sharepre_ZKIKCT_Utils.getOrderId("GPA.1"));
        ZKIKCT_Sharepre_ZKIKCT_Utils.saveOrderId("SN1", "GPA.1");
        // A second save under the same Google id replaces the first sn, so SN2 is read.
        ZKIKCT_Sharepre_ZKIKCT_Utils.saveOrderId("SN2", "GPA.1");
        assertEquals("SN2", ZKIKCT_Sharepre_ZKIKCT_Utils.getOrderId("GPA.1"));
        // Removal brings back the fixed default.
        ZKIKCT_Sharepre_ZKIKCT_Utils.removeOrderId("GPA.1");
        assertEquals("acme_order_id_is_blank", ZKIKCT_Sharepre_ZKIKCT_Utils.getOrderId("GPA.1"));
        // A sku with no saved details reads as "".
        assertEquals("", ZKIKCT_Sharepre_ZKIKCT_Utils.getSkuDetailsForSku("unknown"));
    }
}
