package com.eldaria.as_pet_club.lbs;

import com.baidu.location.BDLocation;

/**
 * Locate callback
 */
public interface LocationCallBack {
	/**
	 * Positioning success
	 */
	void Success(BDLocation location);

	/**
	 * Positioning failure
	 */
	void Fail(String FailInfo);
}
