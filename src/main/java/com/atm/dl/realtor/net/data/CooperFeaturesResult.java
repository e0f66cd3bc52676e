/*
 * Generic holder whose single list is only read through its getter; nothing here assigns it.
 */
package com.atm.dl.realtor.net.data;

import java.util.List;

public class CooperFeaturesResult<T> {
	private List<T> sales_promotion;

	public List<T> getSales_promotion() {
		return sales_promotion;
	}
}
