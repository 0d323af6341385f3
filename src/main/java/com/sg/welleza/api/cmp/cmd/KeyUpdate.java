package com.sg.welleza.api.cmp.cmd;

import com.sg.welleza.api.cmp.UserInfo;

/**
 * kur/kup and the confirmation: certifies a new signing key and receives a new key-management pair.
 */
public class KeyUpdate extends Initialization {
	public KeyUpdate(UserInfo userInfo) {
		super(userInfo);
	}

	@Override
	int requestType() {
		return KUR;
	}
}
