// Stand-in for com.danikula.videocache.file.FileNameGenerator of the AndroidVideoCache library
// (not served): names the cache file of a video URL.
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
