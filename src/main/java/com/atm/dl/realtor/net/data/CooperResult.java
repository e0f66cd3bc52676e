/*
 * Generic holder exposing one list of projects through a getter; this class never assigns it.
 */
package com.atm.dl.realtor.net.data;

import java.util.List;

public class CooperResult<T> {
	private List<T> projects;

	public List<T> getProjects() {
		return projects;
	}
}
