/*
 * Checks that feedback refuses an empty send, that sent entries are still shown by a newly started
 * feedback screen, and that cancel on the about screen finishes it.
 */
package com.priverel.byn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FeedbackAboutTest extends AppCase {

	@Test
	public void feedbackRefusesEmptyAndKeepsEntries() {
		ReportMsgA a = start(ReportMsgA.class, null);
		a.findViewById(R.id.btn_send).performClick();
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		for (String entry : new String[] { "界面清楚", "希望加快" }) {
			type(a, R.id.et_send, entry);
			a.findViewById(R.id.btn_send).performClick();
		}
		// A new ReportMsgA shows both entries in the order they were sent, joined by \r\n, so they
		// were stored beyond the first instance.
		assertEquals("界面清楚\r\n希望加快", text(start(ReportMsgA.class, null), R.id.et_content));
	}

	@Test
	public void aboutCancelCloses() {
		a_byn a = start(a_byn.class, null);
		a.findViewById(R.id.btn_t_cancel).performClick();
		assertTrue(a.isFinishing());
	}
}
