/*
 * Draws the orbit of a two-dimensional iterated map as coloured dots centred on the screen. Each
 * frame restarts the orbit from x0,y0 using the current a and b, which the mouse or random choice
 * can change. The wheel scales the view, and keys toggle the info box, noise, random starts and
 * fading, and halve or double the point count.
 */
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import processing.core.PApplet;
import processing.core.PFont;

public class Mira_Gumowski_05 extends PApplet {
	int i, NbPoint=1024; 	// nombre de points à tracer
	float a=-0.918f, b=0.9f, x0=1, y0=1, x, y, xa, ya; // paramètres
	float c, f;
	boolean displayInfo = true, randomizer = false, random0=false, cls=true;
	float zoom = 10;

	public void setup(){
		size(displayWidth,displayHeight);
		background(255);
		colorMode(HSB);

		noStroke();
		smooth();

		addMouseWheelListener(new MouseWheelInput());
		
		textFont(createFont(PFont.list()[2], 10));

	}

	public void draw(){
		
		// Halving with 'b' can reach 0 (1/2 is 0 in integer division); resetting to 1 keeps the
		// loop drawing.
		if (NbPoint==0) NbPoint=1;

		pushMatrix();


		//contrôle des paramètres à la souris
		
		if ( mousePressed && (mouseButton == LEFT) ){
			a = map(mouseX,0,width,-2,2);
			b = map(mouseY,0,height,-2,2);
		}
		
		if ( mousePressed && (mouseButton == RIGHT) ){
			x0 = map(mouseX,0,width,-20,20);
			y0 = map(mouseY,0,height,-20,20);
		}
		
		if ( random0 ) {
			x0 = random(-20,20);
			y0 = random(-20,20);
		}
		
		
		if (cls) {
			// A translucent white rectangle fades earlier frames gradually instead of clearing
			// them; with cls off, trails build up.
			fill(255,30);
			rect(0,0,width,height);
		}

		// For a=-0.918, c=2*1.918=3.836.
		c = 2*(1-a);
		xa = x0;
		ya = y0;
		// f holds the map term for the previous x, so each step below computes it only once.
		f = a*xa+c*xa*xa/(1+xa*xa);


		if(displayInfo) {
			fill(255);
			rect(0,0,200,30);
			fill(0);
			text("a = "+a, 10, 10);
			text("b = "+b, 10, 20);
			text("NbPoint = "+NbPoint, 10, 30);
			text("x0 = "+x0, 110, 10);
			text("y0 = "+y0, 110, 20);
		}
		
		translate(width/2, height/2);
		
		for(int i=0;i<NbPoint;i++){
			x = f + b*ya;
			f = a*x+c*x*x/(1+x*x);
			y = f-xa;
			// The angle from atan2, -PI..PI, maps linearly to a hue of 0..255.
			fill(map(atan2(x,y),-PI,PI,0,255),255,255,100);
			ellipse(zoom*x,zoom*y,3,3);
			if (randomizer) {
				// Noise is added after the dot is drawn, so it shifts the next iterate rather than
				// this dot.
				x += random(-0.1f,0.1f);
				y += random(-0.1f,0.1f);
			}
			
			xa = x;
			ya = y;
		}
		
		fill(0);
		popMatrix();
		
	}

	class MouseWheelInput implements MouseWheelListener{
		public void mouseWheelMoved(MouseWheelEvent evt){
			int r=evt.getWheelRotation();
			// One notch (r=1) multiplies zoom by exp(0.1), about 1.105; r=-1 divides by the same
			// amount.
			zoom*=exp(r/10.0f);
			redraw=true;
		}
	}

	public void keyPressed(){
		if (key == ' ') saveFrame("mira-"+frameCount+".png");
		if ((key == 'i')||(key == 'I')) displayInfo = !displayInfo;
		if ((key == 'b')||(key == 'B')) NbPoint /= 2;
		if ((key == 'n')||(key == 'N')) NbPoint *= 2;
		if ((key == 'r')||(key == 'R')) randomizer = !randomizer;
		if ((key == 't')||(key == 'T')) random0 = !random0;
		if ((key == 'k')||(key == 'K')) cls = !cls;
	}

	public static void main(String[] args) {
            PApplet.main(new String[] { "--bgcolor=#FFFFFF", "Mira_Gumowski_05" });
	}
}
