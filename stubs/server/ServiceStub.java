package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the app's web service (ConstantS.SURL) and its photo hosts, which cannot be had
 * here. It keeps users, letters, follows and reports in memory, reads parameters from the query
 * and from a form body, and answers UTF-8 JSON shaped as the screens read it; photos are files in
 * a folder. The app reaches it through the JVM's http.proxyHost/http.proxyPort, so the hosts in
 * the code stay as they are.
 */
public class ServiceStub {
	static final String[] FIELDS = { "nickname", "age", "height", "educational", "monthly_income",
			"residential_province", "residential_city", "industry", "marital_status", "native_province",
			"native_city", "constellation", "blood_type", "nation", "weight", "housing_situation",
			"car_situation", "contact", "now_children", "children_who", "signature" };
	/** apieditUser's parameter names, each with the field it sets */
	static final String[][] EDITS = { { "status", "marital_status" }, { "nowChildren", "now_children" } };

	final HttpServer server;
	final Path photos;
	final Map<String, String> districts = new HashMap<String, String>();
	final Map<String, String> codes = new HashMap<String, String>();
	final Map<String, Map<String, String>> users = new LinkedHashMap<String, Map<String, String>>();
	final List<Map<String, String>> letters = new ArrayList<Map<String, String>>();
	final Set<String> follows = new LinkedHashSet<String>();
	final Set<String> reports = new LinkedHashSet<String>();
	/** each user's partner requirements, as apiuserpage gives them; none unless a test sets them */
	public final Map<String, Object> requirements = new HashMap<String, Object>();
	/** the address of every service request, query included */
	public final List<String> addresses = new ArrayList<String>();
	final Random random = new Random();
	int nextId = 1001;

	/** Starts on 127.0.0.1 at a free port; district names are read from the app's base data. */
	public ServiceStub(Path photos, Path baseData) throws Exception {
		this.photos = photos.toAbsolutePath().normalize();
		Matcher m = Pattern.compile("INSERT INTO district VALUES\\((\\d+),'([^']*)',\\d+\\);")
				.matcher(Files.readString(baseData));
		while (m.find()) {
			districts.put(m.group(1), m.group(2));
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	void handle(HttpExchange ex) throws java.io.IOException {
		String path = ex.getRequestURI().getPath();
		byte[] body;
		int code = 200;
		String type = "application/json; charset=UTF-8";
		if (path.startsWith("/photos/")) {
			Path file = photos.resolve(path.substring(8)).normalize();
			if (!Files.exists(file) && path.endsWith(".thumb.jpg")) {
				file = Path.of(file.toString().replace(".thumb.jpg", ""));
			}
			if (file.startsWith(photos) && Files.isRegularFile(file)) {
				body = Files.readAllBytes(file);
				type = "image/jpeg";
			} else {
				body = new byte[0];
				code = 404;
			}
		} else {
			Map<String, String> q = new HashMap<String, String>();
			addresses.add(ex.getRequestURI().toString());
			String raw = ex.getRequestURI().getRawQuery();
			String form = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
			for (String pair : ((raw == null ? "" : raw) + "&" + form).split("&")) {
				int i = pair.indexOf('=');
				if (i > 0) {
					q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
				}
			}
			JSONObject answer;
			try {
				answer = answer(path.substring(path.lastIndexOf('/') + 1), path.contains("/2.1/"), q);
			} catch (Exception e) {
				answer = new JSONObject(Map.of("status", false, "msg", "请求错误：" + e));
			}
			body = answer.toString().getBytes("UTF-8");
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}

	static JSONObject fail(String msg) throws Exception {
		return new JSONObject().put("status", false).put("msg", msg);
	}

	static JSONObject ok(String msg) throws Exception {
		return new JSONObject().put("status", true).put("msg", msg);
	}

	Map<String, String> byName(String username) {
		for (Map<String, String> u : users.values()) {
			if (u.get("username").equals(username)) {
				return u;
			}
		}
		return null;
	}

	JSONObject answer(String api, boolean v21, Map<String, String> q) throws Exception {
		if (api.equals("apisendMsg")) {
			String code = String.valueOf(100000 + random.nextInt(900000));
			codes.put(q.get("phone"), code);
			return ok("验证码已发送").put("code", code);
		}
		if (api.equals("apilogin")) {
			Map<String, String> u = byName(q.get("username"));
			if (u == null || !u.get("password").equals(q.get("password"))) {
				return fail("用户名或密码错误");
			}
			return ok("登录成功").put("userInfo", userInfo(u));
		}
		if (api.equals("apiregister")) {
			String name = q.get("username");
			if (!q.get("randomcode").equals(codes.get(name))) {
				return fail("验证码错误");
			}
			if (byName(name) != null) {
				return fail("该手机号已注册");
			}
			Map<String, String> u = new HashMap<String, String>();
			u.put("id", String.valueOf(nextId++));
			u.put("username", name);
			u.put("password", q.get("password"));
			users.put(u.get("id"), u);
			codes.remove(name);
			return ok("注册成功").put("userInfo", new JSONObject().put("id", Integer.parseInt(u.get("id"))).put("username", name));
		}
		Map<String, String> me = users.get(q.get("userid"));
		if (!v21 || me == null || !me.get("username").equals(q.get("username"))
				|| !me.get("password").equals(q.get("password"))) {
			return fail(v21 ? "用户验证失败，请重新登录" : "未知请求");
		}
		String id = me.get("id");
		switch (api) {
		case "apiregisterStepTwo":
			LocalDate birthday = LocalDate.parse(q.get("birthday"));
			for (String key : new String[] { "nickname", "sex", "residential_province", "residential_city",
					"residential_country", "marital_status", "phone" }) {
				me.put(key, q.get(key));
			}
			me.put("age", String.valueOf(Period.between(birthday, LocalDate.now()).getYears()));
			return ok("资料已保存");
		case "apiuserpage":
			Map<String, String> u = users.get(q.get("id"));
			if (u == null) {
				return fail("用户不存在");
			}
			JSONArray imgs = new JSONArray();
			Path album = photos.resolve(u.get("id"));
			if (Files.isDirectory(album)) {
				try (java.util.stream.Stream<Path> files = Files.list(album)) {
					for (Path p : (Iterable<Path>) files.sorted()::iterator) {
						if (!p.getFileName().toString().endsWith(".thumb.jpg")) {
							imgs.put(new JSONObject().put("imgPath", u.get("id") + "/" + p.getFileName()));
						}
					}
				}
			}
			JSONObject marriage = new JSONObject();
			for (String key : new String[] { "marital_status", "now_children", "children_who" }) {
				marriage.put(key, value(u, key));
			}
			return ok("").put("userInfo", userInfo(u)).put("userMarriage", marriage)
					.put("userRequirement", requirements.getOrDefault(u.get("id"), JSONObject.NULL))
					.put("imgList", imgs.length() > 0 ? imgs : null);
		case "apieditUser":
			for (String key : FIELDS) {
				if (q.containsKey(key)) {
					me.put(key, q.get(key));
				}
			}
			for (String[] edit : EDITS) {
				if (q.containsKey(edit[0])) {
					me.put(edit[1], q.get(edit[0]));
				}
			}
			return ok("资料修改成功");
		case "changepassword":
			if (!me.get("password").equals(q.get("srcpwd"))) {
				return fail("原密码错误");
			}
			if (q.get("newpwd").isEmpty()) {
				return fail("新密码不能为空");
			}
			me.put("password", q.get("newpwd"));
			return ok("密码修改成功");
		case "apisendletter":
			String to = q.get("toId");
			if (!id.equals(q.get("fromId")) || !users.containsKey(to) || q.get("msg").trim().isEmpty()) {
				return fail("发送失败");
			}
			Map<String, String> letter = new HashMap<String, String>();
			letter.put("fromId", id);
			letter.put("toId", to);
			letter.put("msg", q.get("msg"));
			letter.put("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			letter.put("groupId", Math.min(Integer.parseInt(id), Integer.parseInt(to)) + "_"
					+ Math.max(Integer.parseInt(id), Integer.parseInt(to)));
			letters.add(letter);
			return ok("发送成功");
		case "apiviewletterlist":
		case "apinewslist":
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (Map<String, String> l : letters) {
				boolean mine = id.equals(l.get("fromId")) || id.equals(l.get("toId"));
				boolean match = api.equals("apinewslist") ? l.get("groupId").equals(q.get("groupId"))
						: q.get("toid").equals(l.get("fromId")) || q.get("toid").equals(l.get("toId"));
				if (mine && match) {
					JSONObject jo = new JSONObject();
					for (String key : new String[] { "msg", "addTime", "groupId" }) {
						jo.put(key, l.get(key));
					}
					jo.put("fromId", Integer.parseInt(l.get("fromId"))).put("toId", Integer.parseInt(l.get("toId")));
					jo.put("fromUser", brief(users.get(l.get("fromId")))).put("toUser", brief(users.get(l.get("toId"))));
					list.add(jo);
				}
			}
			return page(list, q);
		case "apilookout":
			if (!users.containsKey(q.get("toid")) || id.equals(q.get("toid"))) {
				return fail("关注失败");
			}
			follows.add(id + ">" + q.get("toid"));
			return ok("关注成功");
		case "apiaddblackperson":
			if (!users.containsKey(q.get("bid"))) {
				return fail("举报失败");
			}
			reports.add(id + ">" + q.get("bid"));
			return ok("举报成功，已不再显示此人");
		case "apisearch":
		case "apiletterlist":
		case "apilookoutlist":
		case "apibelookoutlist":
			Set<String> ids = new LinkedHashSet<String>();
			if (api.equals("apisearch")) {
				for (String other : users.keySet()) {
					if (!other.equals(id) && !reports.contains(id + ">" + other)) {
						ids.add(other);
					}
				}
			} else if (api.equals("apiletterlist")) {
				for (Map<String, String> l : letters) {
					if (id.equals(l.get("fromId")) || id.equals(l.get("toId"))) {
						ids.add(id.equals(l.get("fromId")) ? l.get("toId") : l.get("fromId"));
					}
				}
			} else {
				boolean mineFirst = api.equals("apilookoutlist");
				for (String f : follows) {
					String[] pair = f.split(">");
					if (pair[mineFirst ? 0 : 1].equals(id)) {
						ids.add(pair[mineFirst ? 1 : 0]);
					}
				}
			}
			List<JSONObject> people = new ArrayList<JSONObject>();
			for (String other : ids) {
				JSONObject full = userInfo(users.get(other));
				JSONObject jo = new JSONObject();
				for (String key : new String[] { "id", "nickname", "age", "elephant", "residential_province_name",
						"residential_city_name" }) {
					jo.put(key, full.get(key));
				}
				people.add(jo);
			}
			return page(people, q);
		default:
			return fail("未知请求");
		}
	}

	static Object value(Map<String, String> u, String key) {
		return u.get(key) == null ? JSONObject.NULL : u.get(key);
	}

	JSONObject userInfo(Map<String, String> u) throws Exception {
		JSONObject jo = new JSONObject().put("id", Integer.parseInt(u.get("id"))).put("elephant", u.get("id"));
		for (String key : FIELDS) {
			jo.put(key, value(u, key));
		}
		for (String key : new String[] { "residential_province", "residential_city", "native_province", "native_city" }) {
			String name = districts.get(u.get(key));
			jo.put(key + "_name", name == null ? JSONObject.NULL : name);
		}
		return jo;
	}

	JSONObject brief(Map<String, String> u) throws Exception {
		return new JSONObject().put("nickname", value(u, "nickname")).put("elephant", u.get("id"));
	}

	static JSONObject page(List<JSONObject> list, Map<String, String> q) throws Exception {
		int size = Integer.parseInt(q.get("pagesize"));
		int from = Math.min(list.size(), (Integer.parseInt(q.get("page")) - 1) * size);
		return ok("").put("pageData", new JSONObject().put("resultList",
				new JSONArray(list.subList(from, Math.min(list.size(), from + size)))));
	}
}
