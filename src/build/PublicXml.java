/*
 * Reads every file in res/values into one text, then walks each class block of R.java, using the
 * class name as the resource type and each int constant in it as a name and number. An entry
 * counts as present if that text has a tag for it or the folder named after the type has a file
 * for it. Present entries go to public.xml, and every id entry also goes to ids.xml.
 */
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Build step: writes public.xml and ids.xml for aapt from R.java, so that every resource that
 * exists under res/ keeps the number R.java gives it. Arguments: R.java, res folder, output folder.
 */
public class PublicXml {
	public static void main(String[] args) throws Exception {
		String r = Files.readString(Path.of(args[0]));
		Path res = Path.of(args[1]);
		String values = "";
		try (Stream<Path> files = Files.list(res.resolve("values"))) {
			for (Path p : files.toList()) {
				values += Files.readString(p);
			}
		}
		StringBuilder pub = new StringBuilder("<resources>\n");
		StringBuilder ids = new StringBuilder("<resources>\n");
		Matcher cls = Pattern.compile("class (\\w+) \\{([^}]*)\\}").matcher(r);
		while (cls.find()) {
			String type = cls.group(1);
			Matcher m = Pattern.compile("int (\\w+) = (\\d+);").matcher(cls.group(2));
			while (m.find()) {
				String name = m.group(1);
				// Ids count as present without any check; other types search the joined values
				// text for an opening tag such as <string name="title".
				boolean exists = type.equals("id") || values.contains("<" + type + " name=\"" + name + "\"");
				if (!exists && Files.isDirectory(res.resolve(type))) {
					try (Stream<Path> files = Files.list(res.resolve(type))) {
						// A file named after the entry plus a dot matches with any extension:
						// icon.png counts for icon, but icon_big.png does not.
						exists = files.anyMatch(p -> p.getFileName().toString().startsWith(name + "."));
					}
				}
				if (type.equals("id")) {
					ids.append("<item type=\"id\" name=\"" + name + "\"/>\n");
				}
				if (exists) {
					// R.java holds the number in decimal and public.xml wants hex, so 2131034112
					// is written as id="0x7f050000".
					pub.append("<public type=\"" + type + "\" name=\"" + name + "\" id=\"0x"
							+ Long.toHexString(Long.parseLong(m.group(2))) + "\"/>\n");
				}
			}
		}
		Files.writeString(Path.of(args[2], "public.xml"), pub + "</resources>\n");
		Files.writeString(Path.of(args[2], "ids.xml"), ids + "</resources>\n");
	}
}
