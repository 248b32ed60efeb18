package kr.ac.valvitix.knusmart.bean;

public class SubMenuBean {

	private String name;
	private String url;

	public SubMenuBean(String name, String url) {
		this.name = name;
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

}
