/*
 * Holds a user's profile as plain public strings: top-level account fields plus three nested
 * groups for basic facts, partner requirements and extended details, each filled by a single in*
 * setter. The nested classes are inner, not static, so creating one needs an enclosing instance,
 * for example outer.new baseInfor().
 */
package com.priverel.byn;

public class BynUserInfor {

	/**
	 * The enum and the String field sex further down share a name; Java keeps type names and field
	 * names apart, so both compile.
	 */
	public enum sex {
		man, woman;
	}
	public class detailInfor {//详细资料
		public String jiguan;
		public String xingzuo;
		public String xuexing;
		public String minzu;
		public String tizhong;
		public String goufang;
		public String gouche;
		public String lianxifangshi;
		public String clild;
		public String clildiswhat;

		/**
		 * Copies each argument into the field of the same name with no checks, so nulls are stored
		 * as given.
		 */
		public void inDetailInfor(String jiguan, String xingzuo, String xuexing,
				String minzu, String tizhong, String goufang, String gouche,
				String lianxifangshi, String clild, String clildiswhat) {
			this.jiguan = jiguan;
			this.xingzuo = xingzuo;
			this.xuexing = xuexing;
			this.minzu = minzu;
			this.tizhong = tizhong;
			this.goufang = goufang;
			this.gouche = gouche;
			this.lianxifangshi = lianxifangshi;
			this.clild = clild;
			this.clildiswhat = clildiswhat;
		}
	}

	public class baseInfor {//基本信息
		public String age;
		public String height;
		public String xueli;
		public String money;
		public String xianjudi;
		public String hangye;
		public String peostatus;

		public void inBaseInfor(String age, String height, String xueli,
				String money, String xianjudi, String hangye, String peostatus) {
			this.age = age;
			this.height = height;
			this.xueli = xueli;
			this.money = money;
			this.xianjudi = xianjudi;
			this.hangye = hangye;
			this.peostatus = peostatus;
		}
	}

	public class askInfor {//求偶条件
		public String age;
		public String juzhudi;
		public String height;
		public String xueli;
		public String money;

		public void inAskInfor(String age, String juzhudi, String height,
				String xueli, String money) {
			this.age = age;
			this.juzhudi = juzhudi;
			this.height = height;
			this.xueli = xueli;
			this.money = money;
		}
	}

	public String username;
	public String usernickname;
	public String birthdate;
	public String sex;
	public String tel;
	public String currentstatus;
	public String location;
	public baseInfor mBaseInfor;
	public askInfor mAskInfor;
	public detailInfor mDetailInfor;

	/**
	 * Fixed lookup tables with two and four entries; nothing in this class indexes them.
	 */
	public final static String[] arrsex = new String[] { "\ufffd\ufffd", "\u016e" };
	public final static String[] arrCurrentStatus = new String[] { "\u03b4\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd",
			"\u0265\u017c", "\ufffd\ufffd\ufffd\u04b5\ufffd" };
}
