/*
 * A string set preloaded with the ZIP and RAR archive MIME types.
 */
package app.file.type;

import java.util.HashSet;

public class ArchiveMimeTypes extends HashSet<String> {
	
	public ArchiveMimeTypes() {
		add("application/zip");
		add("application/x-rar-compressed");
	}
}
