/*
 * Stores one notification row through the generated greenDAO session in an on-disk database, then
 * reads it back by session id. It checks every field that was set, plus the values of flags that
 * were never set.
 */
package com.valvaren.shengda.greendaogen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.valvaren.shengda.generator.NotificationBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoMasterTest {

    @Test
    public void notificationIsStoredAndReadBack() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "shengda-db");
        // The writable database backs a DaoMaster, whose new session hands out the DAO for
        // notification rows.
        NotificationBeanDao dao = new DaoMaster(helper.getWritableDb()).newSession().getNotificationBeanDao();
        NotificationBean bean = new NotificationBean();
        bean.setSessionId("10002");
        bean.setFromAccount("10001");
        bean.setContent("{\"id\":2,\"content\":\"hello\"}");
        bean.setTime(1700000000000L);
        bean.setEnablePushNick(true);
        // insert returns the key the database assigned, which is compared later with the key of
        // the entity read back.
        long id = dao.insert(bean);

        // Clearing the DAO's identity scope makes the query build a fresh entity from the stored
        // row instead of returning the cached instance.
        dao.detachAll();
        List<NotificationBean> rows = dao.queryBuilder().where(NotificationBeanDao.Properties.SessionId.eq("10002")).list();
        assertEquals(1, rows.size());
        NotificationBean read = rows.get(0);
        assertEquals(Long.valueOf(id), read.get_id());
        assertEquals("10001", read.getFromAccount());
        assertEquals("{\"id\":2,\"content\":\"hello\"}", read.getContent());
        assertEquals(1700000000000L, read.getTime());
        // These two flags were never set, yet they come back as false and true, which are the
        // values a new row gets.
        assertFalse(read.getIsMarkRead());
        assertTrue(read.getEnablePushNick());
        assertTrue(read.getEnablePush());
    }
}
