/*
 * Holds the settings for one screen's title bar: title text and whether to show a title, tab or
 * city, plus text and an icon for a left slot and two right slots. The fragments build one in
 * initTitleBar and assign it to mTitleParam. All state is mutable through the setters, and the
 * class has no logic of its own.
 */
package com.atm.dl.realtor.view.fragment;

public class TitleBarParam
{
	private String  leftText;
	private int     leftIcon;
	private String  title;
	private boolean showTitle;
	private boolean showTab;
	private boolean showCity;
	private String  rightFistText;
	private int     rightFirstIcon;
	private String  rightSecondText;
	private int     rightSecondIcon;
	
	/**
	 * The argument order differs from the field order: title and the three show flags come first,
	 * then left text and icon, then the two right pairs. The fragments pass a title, true, false,
	 * false, empty left text with the back icon, and empty text with icon 0 for both right slots.
	 */
	public TitleBarParam(String title, boolean showTitle, boolean showTab, boolean showCity, String leftText, int leftIcon,
			String rightFistText, int rightFirstIcon, String rightSecondText, int rightSecondIcon)
	{
		super();
		this.leftText        = leftText;
		this.leftIcon        = leftIcon;
		this.title           = title;
		this.showTitle       = showTitle;
		this.showTab         = showTab;
		this.showCity        = showCity;
		this.rightFistText   = rightFistText;
		this.rightFirstIcon  = rightFirstIcon;
		this.rightSecondText = rightSecondText;
		this.rightSecondIcon = rightSecondIcon;
	}
	
	public String getLeftText()
	{
		return leftText;
	}
	
	public void setLeftText(String leftText)
	{
		this.leftText = leftText;
	}
	
	public int getLeftIcon()
	{
		return leftIcon;
	}
	
	public void setLeftIcon(int leftIcon)
	{
		this.leftIcon = leftIcon;
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}
	
	public boolean isShowTitle()
	{
		return showTitle;
	}
	
	public void setShowTitle(boolean showTitle)
	{
		this.showTitle = showTitle;
	}
	
	public boolean isShowTab()
	{
		return showTab;
	}
	
	public void setShowTab(boolean showTab)
	{
		this.showTab = showTab;
	}
	
	public boolean isShowCity()
	{
		return showCity;
	}
	
	public void setShowCity(boolean showCity)
	{
		this.showCity = showCity;
	}
	
	/**
	 * Reads the field holding the first right text, spelled as in the constructor parameter.
	 */
	public String getRightFistText()
	{
		return rightFistText;
	}
	
	public void setRightFistText(String rightFistText)
	{
		this.rightFistText = rightFistText;
	}
	
	public int getRightFirstIcon()
	{
		return rightFirstIcon;
	}
	
	public void setRightFirstIcon(int rightFirstIcon)
	{
		this.rightFirstIcon = rightFirstIcon;
	}
	
	public String getRightSecondText()
	{
		return rightSecondText;
	}
	
	public void setRightSecondText(String rightSecondText)
	{
		this.rightSecondText = rightSecondText;
	}
	
	public int getRightSecondIcon()
	{
		return rightSecondIcon;
	}
	
	public void setRightSecondIcon(int rightSecondIcon)
	{
		this.rightSecondIcon = rightSecondIcon;
	}
}
