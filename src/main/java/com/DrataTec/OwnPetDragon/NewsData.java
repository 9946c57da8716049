package com.DrataTec.OwnPetDragon;

import com.engine.Image;

/**
 * One news record from the server, title and content already broken into lines. ActionCode picks
 * the button (1 VIEW, 2 DOWNLOAD, 3 GO!, 4 UPDATE) and ActionToDo is its link or version.
 * hasImage tells a record with an image from one without: img stays null when the image could
 * not be fetched, and the screen then asks to go online.
 */
public class NewsData {
	public String[] title,content;
	public Image img;
	public int ActionCode;
	public String date,ActionToDo;
	public boolean hasImage;
	
	public NewsData(String[] title, String[] content, Image img, int actionCode, String date, String actionToDo, String imgUrl){
		this.title = title;
		this.content = content;
		this.img = img;
		ActionCode = actionCode;
		this.date = date;
		ActionToDo = actionToDo;
		hasImage = imgUrl.length() > 0;
	}
}
