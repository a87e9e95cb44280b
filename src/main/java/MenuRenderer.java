/*
 * Draws a 176x204 game screen's status bars, menus, card dialogs and people sprites by cutting
 * regions out of sprite sheets that the constructor loads. Nearly every draw uses one pattern:
 * setClip to the target rectangle, translate by minus the source offset, drawImage at the target
 * point, then translate back. Only the sheet region at that offset shows through the clip.
 * Skipping the restoring translate would shift every later draw. drawNumber and drawDigit turn
 * integers into digit sprites for every screen method, and the class itself keeps only images and
 * fixed layout tables.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuRenderer {
	/*渲染器程序区*/
	int tabColors[][] = {{255,84,68,255,135,125},{72,151,255,125,174,255},{37,178,122,101,210,165},{255,173,34,255,204,125},{209,39,255,229,125,255}};
	/**
	 * Sprite sheets. gridImage also holds every digit glyph, so drawNumber depends on it even when
	 * a method draws from another sheet.
	 */
	Image panelImage,mainImage,gridImage,dialogImage,cardImage,altCardImage;
	Image peopleImage,wordImage;
	/*卡牌数据*/
	int cardLayout[][] = {{48,69,10,34,20,0,67,66,43,40,44,136,0,0,0,0,0,0,400},{49,65,9,42,42,1,67,70,43,33,0,136,0,0,0,0,0,0,300},{48,69,10,34,9,0,64,63,48,45,67,81,0,0,0,0,0,0,200}};
	/**
	 * Same column layout as cardLayout but drawn from altCardImage. Only two rows, so drawAltCard
	 * needs cardIndex 0 or 1.
	 */
	int altCardLayout[][] = {{48,74,10,24,9,0,60,62,50,50,124,0,0,0,0,0,0,0,500},{48,70,9,31,20,0,60,62,50,50,124,51,0,0,0,0,0,0,800}};
	public MenuRenderer(){
		// Images load in sequence, so a failure leaves that image and every later one in this
		// block null, and draws from a null image throw later.
		try{
			wordImage = Image.createImage("/word.png");
			mainImage = Image.createImage("/main.png");
			gridImage = Image.createImage("/main1.png");
			dialogImage = Image.createImage("/main2.png");
			cardImage = Image.createImage("/main3.png");
			altCardImage = Image.createImage("/main4.png");
			peopleImage = Image.createImage("/people.png");
			panelImage = Image.createImage("/jiedao.png");
		}
		catch(Exception e){
			// The exception is swallowed here, so construction always succeeds even with missing
			// images.
			System.out.println("error");
		}
		
	}
	
	//绘主Tab
	void drawTab(Graphics g,int y,int colors[]){
		// Builds a 38x23 tab from lines: a light outer edge, a colored inner edge, then a fill.
		// The single-pixel diagonal steps at y+18..y+21 cut off the lower-left corner.
		g.setColor(238,238,239);
		g.drawLine(0,y,0,y+17);
		g.drawLine(0,y,37,y);
		g.drawLine(5,y+22,37,y+22);
		g.drawLine(1,y+18,1,y+18);
		g.drawLine(2,y+19,2,y+19);
		g.drawLine(3,y+20,3,y+20);
		g.drawLine(4,y+21,4,y+21);
		
		g.setColor(colors[0],colors[1],colors[2]);
		g.drawLine(1,y+1,1,y+17);
		g.drawLine(1,y+1,37,y+1);
		g.drawLine(5,y+21,37,y+21);
		g.drawLine(2,y+18,2,y+18);
		g.drawLine(3,y+19,3,y+19);
		g.drawLine(4,y+20,4,y+20);
		
		g.setColor(colors[3],colors[4],colors[5]);
		g.drawLine(2,y+2,2,y+17);
		g.drawLine(3,y+2,3,y+18);
		g.drawLine(4,y+2,4,y+19);
		g.fillRect(5,y+2,33,19);
	}
	//绘人物
	void drawPeople(Graphics g,int num,int people[][]){
		// srcX/srcY hold the screen position, and spX/spY hold the sheet offset. Only rows whose
		// column 0 is 1 are drawn, and their order among selected rows picks one of three fixed
		// positions.
		int count = 0,srcX=0,srcY=0,spX=0,spY=0;
		for(int i=0;i<num;i++){
			//选中此人
			if(people[i][0]==1){
				if(count==0){
					// Column 3 picks a 15 px wide frame in the top row of peopleImage. For
					// example, value 2 reads from x=30.
					spX = people[i][3]*15;spY = 0;
					srcX = 64;srcY = 100;
				}
				else if(count==1){
					spX = people[i][3]*15;spY = 0;
					srcX = 51;srcY = 94;
				}
				else if(count==2){
					spX = people[i][3]*15;spY = 0;
					srcX = 77;srcY = 106;					
				}
				// A fourth or later selected row keeps the third position, because count only has
				// cases 0..2.
				g.setClip(srcX,srcY,15,29);
				g.translate(-spX,-spY);
				g.drawImage(peopleImage,srcX,srcY, Graphics.LEFT|Graphics.TOP);
				g.translate(spX,spY);
				count++;
			}
		}
	}
	// 绘地图背景
	void drawBackground(Graphics g){
		// Fills the band from y=51 to y=172, which sits between the top bar (y 0..50) and the
		// bottom bar that drawScreen starts at y=173.
		g.setClip(0,51,176,122);
		g.drawImage(panelImage,0,51, Graphics.LEFT|Graphics.TOP);
	}	
	//绘菜单界面
	void drawMenuGrid(Graphics g,int selectedIndex,int budget,int totalCost,int ingredientOne,int ingredientTwo,int ingredientThree,int ingredientFour){
		// ingredientIndex runs 0..3 across the 2x2 grid row by row and picks both the 28 px icon
		// column and the fixed number shown.
		int ingredientIndex = 0;
		//绘前四个格子
		for(int i=0;i<2;i++){
			for(int j=0;j<2;j++){
			//格子阴影背景
				g.setClip(47+j*61,76+i*38,58,35);
				// Each cell's shadow comes from gridImage offset (61,61). Cells sit 61 px apart
				// horizontally and 38 px vertically.
				g.translate(-61,-61);
				g.drawImage(gridImage,47+j*61,76+i*38, Graphics.LEFT|Graphics.TOP);
				g.translate(61,61);
			
			//兵种图标
				g.setClip(51+j*61,80+i*38,27,27);
				// Icon k is read from x=k*28, y=18. For example, the lower-right cell (k=3) reads
				// from x=84.
				g.translate(-ingredientIndex*28,-18);
				g.drawImage(gridImage,51+j*61,80+i*38, Graphics.LEFT|Graphics.TOP);
				g.translate(ingredientIndex*28,18);

			//箭头
				g.setClip(83+j*61,79+i*38,5,8);
				g.translate(0,-9);
				g.drawImage(gridImage,83+j*61,79+i*38, Graphics.LEFT|Graphics.TOP);
				g.translate(0,9);	
			//数字
				int num=0;
				// Fixed per-cell values: 25, 15, 10, 20 in row order.
				if(ingredientIndex==0)num = 25;
				else if(ingredientIndex==1)num = 15;
				else if(ingredientIndex==2)num = 10;
				else num = 20;
				
				g.setClip(81+j*61,89+i*38,21,4);
				g.translate(-57,-13);
				g.drawImage(gridImage,81+j*61,89+i*38, Graphics.LEFT|Graphics.TOP);
				g.translate(57,13);					
				g.setClip(81+j*61,104+i*38,21,4);
				g.translate(-79,-13);
				g.drawImage(gridImage,81+j*61,104+i*38, Graphics.LEFT|Graphics.TOP);
				g.translate(79,13);

				// drawNumber's x is the rightmost digit slot, so numbers grow leftward from
				// 95+j*61.
				drawNumber(g,num,95+j*61,80+i*38,0);
	
				ingredientIndex++;
			}
		}
	
	//绘底部信息标记图标
		g.setClip(46,154,45,12);
		g.translate(0,-46);
		g.drawImage(gridImage,46,154, Graphics.LEFT|Graphics.TOP);
		g.translate(0,46);
		g.setClip(123,154,45,12);
		g.translate(0,-46);
		g.drawImage(gridImage,123,154, Graphics.LEFT|Graphics.TOP);
		g.translate(0,46);
		
		g.setClip(54,156,29,8);
		g.translate(0,0);
		g.drawImage(gridImage,54,156, Graphics.LEFT|Graphics.TOP);
		g.translate(0,0);
		g.setClip(139,156,12,8);
		g.translate(-31,0);
		g.drawImage(gridImage,139,156, Graphics.LEFT|Graphics.TOP);
		g.translate(31,0);
		// Budget and total cost use the style 1 digits. The four ingredient counts use style 0,
		// placed to the right of each cell.
		drawNumber(g,budget,67,63,1);
		drawNumber(g,totalCost,160,63,1);
		drawNumber(g,ingredientOne,92,95,0);
		drawNumber(g,ingredientTwo,153,95,0);
		drawNumber(g,ingredientThree,92,133,0);
		drawNumber(g,ingredientFour,153,133,0);
		
	//绘选择标记图标
		int sx=0,sy=0;
		// Values 1..4 frame a grid cell with a 60x37 marker. Values 5 and 6 frame the two bottom
		// buttons instead. Zero or negative draws no marker.
		if(selectedIndex>=1&&selectedIndex<=4){
			switch(selectedIndex){
				case 1:sx=46;sy=75;break;
				case 2:sx=107;sy=75;break;
				case 3:sx=46;sy=113;break;
				case 4:sx=107;sy=113;break;
			}
			g.setClip(sx,sy,60,37);
			g.translate(0,-61);
			g.drawImage(gridImage,sx,sy, Graphics.LEFT|Graphics.TOP);
			g.translate(0,61);
		}
		// A value above 6 matches no case, so sx and sy stay 0 and the button marker is drawn at
		// the screen origin.
		if(selectedIndex>4){
			switch(selectedIndex){
				case 5:sx=45;sy=153;break;
				case 6:sx=122;sy=153;break;
				default:break;
			}
			g.setClip(sx,sy,47,14);
			g.translate(-46,-46);
			g.drawImage(gridImage,sx,sy, Graphics.LEFT|Graphics.TOP);
			g.translate(46,46);		
		}
	}
	
	//绘信息界面
	void drawStatsPanel(Graphics g,int selectedIndex,int chefLevel,int speedLevel,int techniqueLevel,int boxesToCook,int price){
			//绘面板标题
		g.setColor(73,111,217);
		// These fills use whatever clip the caller left, because the first setClip in this method
		// comes inside the loop.
		g.fillRect(45,60,123,53);
		g.fillRect(45,116,123,17);	
		g.fillRect(45,133,123,17);	
				
		// One loop draws rows of different lengths: two rows for j<2, three icon rows for j<3,
		// five chefLevel slots for j<5, and nine slots each for speedLevel and techniqueLevel. Slots
		// below the count use the filled tile and the rest the empty tile, drawn 1 px right and down.
		for(int j=0;j<9;j++){
			if(j<2){
				//绘卡牌背景
				g.setClip(0,0,176,204);
				g.setColor(43,74,162);
				g.fillRect(48,118+j*17,25,13);
				g.fillRect(135,119+j*17,21,11);
			
				//绘箭头
				g.setClip(127,121+j*17,5,7);
				g.translate(-43,-12);
				g.drawImage(dialogImage,127,121+j*17, Graphics.LEFT|Graphics.TOP);
				g.translate(43,12);
				g.setClip(159,121+j*17,5,7);
				g.translate(-49,-12);
				g.drawImage(dialogImage,159,121+j*17, Graphics.LEFT|Graphics.TOP);
				g.translate(49,12);
				
				g.setClip(49,119+j*17,23,11);
				g.translate(-24*j,0);
				g.drawImage(dialogImage,49,119+j*17, Graphics.LEFT|Graphics.TOP);
				g.translate(24*j,0);
			}
			if(j<3){
				
				g.setClip(48,62+17*j,15,15);
				g.translate(-11-16*j,-34);
				g.drawImage(dialogImage,48,62+17*j, Graphics.LEFT|Graphics.TOP);
				g.translate(11+16*j,34);		
							
				//绘箭头
				g.setClip(66,66+17*j,5,7);
				g.translate(-43,-12);
				g.drawImage(dialogImage,66,66+17*j, Graphics.LEFT|Graphics.TOP);
				g.translate(43,12);
				
				g.setClip(159,66+17*j,5,7);
				g.translate(-49,-12);
				g.drawImage(dialogImage,159,66+17*j, Graphics.LEFT|Graphics.TOP);
				g.translate(49,12);					
			}
			if(j<5){
				// chefLevel 0..5 fills that many of five 14 px slots. For example, 3 fills slots
				// 0..2 and draws empty 10x10 tiles in slots 3 and 4.
				if(j<chefLevel){
					g.setClip(74+j*14,64,11,12);
					g.translate(0,-21);
					g.drawImage(dialogImage,74+j*14,64, Graphics.LEFT|Graphics.TOP);
					g.translate(0,21);
				}else{
					g.setClip(74+j*14,64,10,10);
					g.translate(0,-34);
					g.drawImage(dialogImage,74+j*14,64, Graphics.LEFT|Graphics.TOP);
					g.translate(0,34);				
				}
			}
			
			if(j<speedLevel){
				g.setClip(74+j*9,82,8,9);
				g.translate(-21,-21);
				g.drawImage(dialogImage,74+j*9,82, Graphics.LEFT|Graphics.TOP);
				g.translate(21,21);
			}
		else{
		   	g.setClip(75+j*9,83,7,7);
			g.translate(-30,-21);
			g.drawImage(dialogImage,75+j*9,83, Graphics.LEFT|Graphics.TOP);
			g.translate(30,21);		
			}
			
			if(j<techniqueLevel){
				g.setClip(74+j*9,99,7,7);
				g.translate(-12,-21);
				g.drawImage(dialogImage,74+j*9,99, Graphics.LEFT|Graphics.TOP);
				g.translate(12,21);
			}
			else{
		   		g.setClip(75+j*9,100,7,7);
				g.translate(-30,-21);
				g.drawImage(dialogImage,75+j*9,100, Graphics.LEFT|Graphics.TOP);
				g.translate(30,21);		
			}						
		}
		g.setClip(137,137,5,9);
		g.translate(-48,0);
		g.drawImage(dialogImage,137,137, Graphics.LEFT|Graphics.TOP);
		g.translate(48,0);
		
	//绘底部信息标记图标
		g.setClip(46,154,45,12);
		g.translate(0,-65);
		g.drawImage(dialogImage,46,154, Graphics.LEFT|Graphics.TOP);
		g.translate(0,65);
		
		g.setClip(123,154,45,12);
		g.translate(0,-65);
		g.drawImage(dialogImage,123,154, Graphics.LEFT|Graphics.TOP);
		g.translate(0,65);
		
		g.setClip(54,156,29,8);
		g.translate(0,-12);
		g.drawImage(dialogImage,54,156, Graphics.LEFT|Graphics.TOP);
		g.translate(0,12);
		
		g.setClip(139,156,12,8);
		g.translate(-30,-12);
		g.drawImage(dialogImage,139,156, Graphics.LEFT|Graphics.TOP);
		g.translate(30,12);
			
		// Both values are right-aligned at their x using the style 0 digits.
		drawNumber(g,boxesToCook,146,121,0);
		drawNumber(g,price,150,138,0);
		
	//绘选择标记图标
		int sx=0,sy=0;
		// Values 1..5 outline one of five rows with a white 125x19 rectangle, drawn 1 px smaller
		// so it fits the clip. Values 6 and 7 instead copy the button marker from dialogImage
		// offset (0,50).
		if(selectedIndex >= 1 && selectedIndex < 6){
			g.setColor(255,255,255);
			switch(selectedIndex){
				case 1:sx=44;sy=60;break;
				case 2:sx=44;sy=77;break;
				case 3:sx=44;sy=94;break;
				case 4:sx=44;sy=115;break;
				case 5:sx=44;sy=132;break;
			}
			g.setClip(sx,sy,125,19);
			g.drawRect(sx,sy,124,18);
		}
		else if(selectedIndex>5){
			switch(selectedIndex){
				case 6:sx=45;sy=153;break;
				case 7:sx=122;sy=153;break;
				default:break;
			}
			g.setClip(sx,sy,47,14);
			g.translate(0,-50);
			g.drawImage(dialogImage,sx,sy, Graphics.LEFT|Graphics.TOP);
			g.translate(0,50);		
		}
	}

	//绘卡片
	void drawCard(Graphics g,int selectedIndex,int cardIndex,int cardState[]){
		
		// The fixed card frame, header labels and bottom buttons come first, so the card-specific
		// pieces below draw on top of them.
		g.setClip(46,60,66,54);
		g.translate(0,-81);
		g.drawImage(cardImage,46,60, Graphics.LEFT|Graphics.TOP);
		g.translate(0,81);
		
		g.setClip(46,116,121,34);
		g.translate(0,-46);
		g.drawImage(cardImage,46,116, Graphics.LEFT|Graphics.TOP);
		g.translate(0,46);
		
		g.setClip(120,61,45,8);
		g.translate(-52,-28);
		g.drawImage(cardImage,120,61, Graphics.LEFT|Graphics.TOP);
		g.translate(52,28);
		g.setClip(120,72,45,8);
		g.translate(-52,-37);
		g.drawImage(cardImage,120,72, Graphics.LEFT|Graphics.TOP);
		g.translate(52,37);
		g.setClip(120,100,45,14);
		g.translate(-52,0);
		g.drawImage(cardImage,120,100, Graphics.LEFT|Graphics.TOP);
		g.translate(52,0);
		
		g.setClip(49,121,8,23);
		g.translate(0,0);
		g.drawImage(cardImage,49,121, Graphics.LEFT|Graphics.TOP);
		g.translate(0,0);
	
	//绘底部信息标记图标
		g.setClip(46,154,45,12);
		g.translate(-52,-15);
		g.drawImage(cardImage,46,154, Graphics.LEFT|Graphics.TOP);
		g.translate(52,15);
		g.setClip(123,154,45,12);
		g.translate(-52,-15);
		g.drawImage(cardImage,123,154, Graphics.LEFT|Graphics.TOP);
		g.translate(52,15);
		
		g.setClip(54,156,29,8);
		g.translate(-98,-19);
		g.drawImage(cardImage,54,156, Graphics.LEFT|Graphics.TOP);
		g.translate(98,19);
		g.setClip(139,156,12,8);
		g.translate(-128,-19);
		g.drawImage(cardImage,139,156, Graphics.LEFT|Graphics.TOP);
		g.translate(128,19);

			// Both card pieces are chosen from cardLayout. For example, card 0 shows the 10x34
			// region at sheet (20,0) placed at (48,69).
			g.setClip(cardLayout[cardIndex][0],cardLayout[cardIndex][1],cardLayout[cardIndex][2],cardLayout[cardIndex][3]);
			g.translate(-cardLayout[cardIndex][4],-cardLayout[cardIndex][5]);
			g.drawImage(cardImage,cardLayout[cardIndex][0],cardLayout[cardIndex][1], Graphics.LEFT|Graphics.TOP);
			g.translate(cardLayout[cardIndex][4],cardLayout[cardIndex][5]);
			g.setClip(cardLayout[cardIndex][6],cardLayout[cardIndex][7],cardLayout[cardIndex][8],cardLayout[cardIndex][9]);
			g.translate(-cardLayout[cardIndex][10],-cardLayout[cardIndex][11]);
			g.drawImage(cardImage,cardLayout[cardIndex][6],cardLayout[cardIndex][7], Graphics.LEFT|Graphics.TOP);
			g.translate(cardLayout[cardIndex][10],cardLayout[cardIndex][11]);

			// Column 18 is the card's printed value. For example, card 1 prints 300.
			drawNumber(g,cardLayout[cardIndex][18],148,104,0);	

			//选中卡片
			if(cardState[cardIndex] == 1) {
			//绘箭头
				g.setClip(87,93,23,19);
				// cardState holds one flag per card, and 1 overlays the 23x19 marker from
				// mainImage offset (115,61).
				g.translate(-115,-61);
				g.drawImage(mainImage,87,93, Graphics.LEFT|Graphics.TOP);
				g.translate(115,61);
			}
	//绘选择标记图标
		int sx=0,sy=0;
		// 1 and 2 frame the left and right bottom buttons. Higher values leave the marker at the
		// origin.
		if(selectedIndex > 0){
			switch(selectedIndex){
				case 1:sx=45;sy=153;break;
				case 2:sx=122;sy=153;break;
				default:break;
			}
			g.setClip(sx,sy,47,14);
			g.translate(-98,0);
			g.drawImage(cardImage,sx,sy, Graphics.LEFT|Graphics.TOP);
			g.translate(98,0);		
		}
	}

//绘另一组卡片
	void drawAltCard(Graphics g,int selectedIndex,int cardIndex,int selectedCard){
		// Same frame layout as drawCard, but from altCardImage, with the header and button pieces
		// read 22 px further left in the sheet.
		g.setClip(46,60,66,54);
		g.translate(0,-81);
		g.drawImage(altCardImage,46,60, Graphics.LEFT|Graphics.TOP);
		g.translate(0,81);
		
		g.setClip(46,116,121,34);
		g.translate(0,-46);
		g.drawImage(altCardImage,46,116, Graphics.LEFT|Graphics.TOP);
		g.translate(0,46);
		
		g.setClip(120,61,45,8);
		g.translate(-30,-28);
		g.drawImage(altCardImage,120,61, Graphics.LEFT|Graphics.TOP);
		g.translate(30,28);
		g.setClip(120,72,45,8);
		g.translate(-30,-37);
		g.drawImage(altCardImage,120,72, Graphics.LEFT|Graphics.TOP);
		g.translate(30,37);
		g.setClip(120,100,45,14);
		g.translate(-30,0);
		g.drawImage(altCardImage,120,100, Graphics.LEFT|Graphics.TOP);
		g.translate(30,0);
		
		g.setClip(49,121,8,23);
		g.translate(0,0);
		g.drawImage(altCardImage,49,121, Graphics.LEFT|Graphics.TOP);
		g.translate(0,0);
	
	//绘底部信息标记图标
		g.setClip(46,154,45,12);
		g.translate(-30,-15);
		g.drawImage(altCardImage,46,154, Graphics.LEFT|Graphics.TOP);
		g.translate(30,15);
		g.setClip(123,154,45,12);
		g.translate(-30,-15);
		g.drawImage(altCardImage,123,154, Graphics.LEFT|Graphics.TOP);
		g.translate(30,15);
		
		g.setClip(54,156,29,8);
		g.translate(-76,-19);
		g.drawImage(altCardImage,54,156, Graphics.LEFT|Graphics.TOP);
		g.translate(76,19);
		g.setClip(139,156,12,8);
		g.translate(-106,-19);
		g.drawImage(altCardImage,139,156, Graphics.LEFT|Graphics.TOP);
		g.translate(106,19);

			// Pieces come from altCardLayout. For example, card 1 shows the 9x31 region at (20,0)
			// placed at (48,70).
			g.setClip(altCardLayout[cardIndex][0],altCardLayout[cardIndex][1],altCardLayout[cardIndex][2],altCardLayout[cardIndex][3]);
			g.translate(-altCardLayout[cardIndex][4],-altCardLayout[cardIndex][5]);
			g.drawImage(altCardImage,altCardLayout[cardIndex][0],altCardLayout[cardIndex][1], Graphics.LEFT|Graphics.TOP);
			g.translate(altCardLayout[cardIndex][4],altCardLayout[cardIndex][5]);
			g.setClip(altCardLayout[cardIndex][6],altCardLayout[cardIndex][7],altCardLayout[cardIndex][8],altCardLayout[cardIndex][9]);
			g.translate(-altCardLayout[cardIndex][10],-altCardLayout[cardIndex][11]);
			g.drawImage(altCardImage,altCardLayout[cardIndex][6],altCardLayout[cardIndex][7], Graphics.LEFT|Graphics.TOP);
			g.translate(altCardLayout[cardIndex][10],altCardLayout[cardIndex][11]);

			drawNumber(g,altCardLayout[cardIndex][18],148,104,0);	
			//绘箭头
			if(cardIndex == selectedCard){
				// The marker shows only on the card whose index equals selectedCard, unlike
				// drawCard's per-card flag array.
				g.setClip(87,93,23,19);
				g.translate(-115,-61);
				g.drawImage(mainImage,87,93, Graphics.LEFT|Graphics.TOP);
				g.translate(115,61);
			}
	//绘选择标记图标
		int sx=0,sy=0;
		if(selectedIndex > 0){
			switch(selectedIndex){
				case 1:sx=45;sy=153;break;
				case 2:sx=122;sy=153;break;
				default:break;
			}
			g.setClip(sx,sy,47,14);
			g.translate(-98,0);
			g.drawImage(cardImage,sx,sy, Graphics.LEFT|Graphics.TOP);
			g.translate(98,0);		
		}
	}

//绘tab菜单
	void drawTabs(Graphics g,int index){
		// Full-screen clip first, because drawTab's lines and fills do not set their own clip.
		g.setClip(0,0,176,204);
		
		for(int i=0;i<5;i++)
			drawTab(g,54+i*23,tabColors[i]);
	
		// Labels are 23x12 rows of wordImage, with label j at source y=12*j.
		for(int j=0;j<5;j++){
			g.setClip(8,60+j*23,23,12);
			g.translate(0,-12*j);
			g.drawImage(wordImage,8,60+j*23, Graphics.LEFT|Graphics.TOP);
			g.translate(0,12*j);
		}
	
		g.setClip(0,0,176,204);
		g.setColor(238,238,239);
		// Panel outline in two rings around the content fill, colored by the active tab.
		g.drawRect(38,54,137,114);
	
		g.setColor(tabColors[index][0],tabColors[index][1],tabColors[index][2]);
		g.drawRect(39,55,135,112);
	
		g.setColor(tabColors[index][3],tabColors[index][4],tabColors[index][5]);
		g.fillRect(40,56,134,111);
	
		// Paints over the panel's left border next to the active tab, so tab and panel look
		// joined. The two single pixels then restore the border color at the strip's ends, y =
		// index*23+55 and index*23+75.
		g.fillRect(38,index*23+56,2,19);
	
		g.setColor(tabColors[index][0],tabColors[index][1],tabColors[index][2]);
		g.drawLine(38,index*23+55,38,index*23+55);
		g.drawLine(38,index*23+75,38,index*23+75);
	}
	
	/*渲染器功能区*/
	/*底层实现包括：绘数字，绘人物。依靠裁剪与平移实现*/
	//绘单独某个数字
	void drawDigit(Graphics g,int digit,int x,int y,int style){
		int srcX=0,srcY=0,w=0,h=0;
		// Style 0 uses 4x7 glyphs from (5+d*5,10), and style 1 uses 4x7 glyphs from (43+d*5,2).
		// Any other style uses 6x13 glyphs from (d*7,98). digit must be 0..9, or the source runs
		// into the next glyphs.
		if(style==0){
			srcX=5+digit*5;srcY=10;w=4;h=7;
		}
		else if(style==1){
			srcX=43+digit*5;srcY=2;w=4;h=7;
		}
		else{
			srcX=digit*7;srcY=98;w=6;h=13;
		}
		g.setClip(x,y,w,h);
		g.translate(-srcX,-srcY);
		g.drawImage(gridImage,x,y, Graphics.LEFT|Graphics.TOP);
		g.translate(srcX,srcY);
	}
	//画某个位置的数字
	void drawNumber(Graphics g,int num,int x,int y,int style){
		// Draws num right-aligned so the last digit sits at x. Earlier digits go 5 px apart for
		// styles 0 and 1, and 7 px apart for other styles. Six slots cover values up to 999999.
		boolean empty = true,negative = false;
		int div = 100000;
		if(num<0){num=-num;negative = true;}
		// style 2 下不足两位时补前导0
		if(num<10&&style==2)drawDigit(g,0,x-7,y,style);
		
		// div is 10^i when slot i is reached. Leading zeros are skipped while empty is true, and
		// zeros after the first nonzero digit are drawn. For example, 305 draws 3 at x-10, 0 at
		// x-5 and 5 at x.
		for(int i=5;i>=0;i--){
			if(num<div && div!=1){
				if(empty==false){
					if(style<2){
						drawDigit(g,0,x-(i*5),y,style);
					}
					else{
						drawDigit(g,0,x-(i*7),y,style);
					}
				}
			}
			else{
				if(negative==true){
					if(style==0) g.setColor(255,255,255);
					else g.setColor(0);
					g.setClip(x-(i*5)-5,y,4,7);
					g.drawLine(x-(i*5)-5,y+3,x-(i*5)-1,y+3);
					negative = false;
					// After the minus is drawn, i++ and div*=10 cancel the decrement at the loop
					// end, so the same slot is processed again as a digit. The minus sits one 5 px
					// slot left of the leading digit: -42 puts the minus at x-10..x-7, 4 at x-5
					// and 2 at x.
					i++;
					div*=10;
				}
				else{
					empty=false;
					int n;
					// The last slot always draws what is left, so 0 prints a single 0 instead of
					// nothing.
					if(div==1)n=num;
					else{
						n=num/div;
						num-=n*div;
					}
					if(style<2){
						drawDigit(g,n,x-(i*5),y,style);
					}
					else{
						drawDigit(g,n,x-(i*7),y,style);
					}
				}
			}
			div/=10;
		}
	}
	//绘单个人物
	void drawPerson(Graphics g,int person[]){
		// Column 3 picks a 15 px column. Column 4 picks a 58 px band and column 5 one 29 px half
		// of it. For example, {10,20,_,2,1,1} reads the source at (30,87) and draws it at (10,20).
		int srcX=person[3]*15,srcY=person[4]*58+person[5]*29;
		g.setClip(person[0],person[1],15,29);
		g.translate(-srcX,-srcY);
		g.drawImage(peopleImage,person[0],person[1], Graphics.LEFT|Graphics.TOP);
		g.translate(srcX,srcY);
	}
	
	//主界面显示函数
	void drawScreen(Graphics g,int earned,int supplyOne,int supplyTwo,int supplyThree,int supplyFour,int money,int year,int month,int day,int eventType){
		//绘制回合，背景
		g.setClip(0,0,176,51);
		// Top bar from mainImage (0,0). The 31 px bottom bar is read from source y=86 and drawn at
		// y=173.
		g.translate(0,0);
		g.drawImage(mainImage,0,0, Graphics.LEFT|Graphics.TOP);
		g.translate(0,0);
		g.setClip(0,173,176,31);
		g.translate(0,-86);
		g.drawImage(mainImage,0,173, Graphics.LEFT|Graphics.TOP);
		g.translate(0,86);
		//底部状态数字
		drawNumber(g,year,131,182,2);
		// Style 2 pads values under 10 with a leading 0 at x-7. For example, month 5 draws 0 at
		// 140 and 5 at 147.
		drawNumber(g,month,147,182,2);
		drawNumber(g,day,163,182,2);
	
		g.setClip(0,0,176,204);
		g.setColor(255,255,255);
		// Single white pixels between the date fields act as separators.
		g.drawLine(138,194,138,194);
		g.drawLine(154,194,154,194);

		//绘箭头
		int srcX1=0,srcY1=0,srcX2=0,srcY2=0;
		// eventType 0..3 picks the two icons. Any other eventType leaves both source offsets at 0.
		switch(eventType){
			case 0:
				srcX1=33;srcY1=52;
				srcX2=0;srcY2=52;	
			break;
			case 1:
				srcX1=93;srcY1=52;
				srcX2=15;srcY2=68;
			break;
			case 2:
				srcX1=53;srcY1=52;
				srcX2=15;srcY2=52;
			break;
			case 3:
				srcX1=73;srcY1=52;
				srcX2=0;srcY2=68;	
			break;
			default:break;
		}
		// The first icon is 19x19 from offset (srcX1,srcY1), and the second is 15x16 from
		// (srcX2,srcY2), both from mainImage.
		g.setClip(63,179,19,19);
		g.translate(-srcX1,-srcY1);
		g.drawImage(mainImage,63,179, Graphics.LEFT|Graphics.TOP);
		g.translate(srcX1,srcY1);
	
		g.setClip(86,181,15,16);
		g.translate(-srcX2,-srcY2);
		g.drawImage(mainImage,86,181, Graphics.LEFT|Graphics.TOP);
		g.translate(srcX2,srcY2);
		
		// money uses style 1 digits, and the rest use style 0. Each x is the rightmost digit
		// position.
		drawNumber(g,money,65,36,1);
		drawNumber(g,earned,53,186,0);
		drawNumber(g,supplyOne,108,16,0);
		drawNumber(g,supplyTwo,156,16,0);
		drawNumber(g,supplyThree,108,37,0);
		drawNumber(g,supplyFour,156,37,0);
	}
}
