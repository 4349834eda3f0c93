/*
 * Pairs a file's server metadata with local download state, and isSameAs tells whether two items
 * should be treated as the same entry.
 */
package com.zenroza.zenroza.bean.dynamic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class FileInfoItem implements Serializable {
	@SerializedName("id")
	public int id;
	@SerializedName("size")
	public long size;
	@SerializedName("name")
	public String name;
	@SerializedName("type")
	public String type;
	@SerializedName("url")
	public String url;
	// 是否下载成功
	public boolean success;
	// 下载中
	public boolean isDownloading;
	// 下载进度
	public int progress;
	// 错误提示
	public String failTooltip;
	public String localPath;

	/**
	 * Compares id, size, name, type, url and success but ignores progress, isDownloading,
	 * failTooltip and localPath, so an item at progress 40 matches one at 0. Null names or urls on
	 * both sides count as equal, and a null newItem throws NullPointerException.
	 */
	public boolean isSameAs(FileInfoItem newItem) {
		return id == newItem.id &&
						size == newItem.size &&
						Objects.equals(name, newItem.name) &&
						Objects.equals(type, newItem.type) &&
						success == newItem.success &&
						Objects.equals(url, newItem.url);
	}
}
