{"clazz": "com.velsavan.utils.hud.builders.MGB", "index": "lang", "align": 1, "w": 600, "h": 700, "childs": [
  {"class": "com.velsavan.utils.hud.builders.IB", "align": 1, "drawable": "panel_m"},
  {"class": "com.velsavan.utils.hud.builders.LB", "y": 30, "align": 3, "text": "Language", "fontKey": "font_white", "fontScale": 2.6, "color": "ffe066"},
  {"class": "com.velsavan.utils.hud.builders.MGB", "index": "langs", "y": 100, "align": 3, "w": 300, "h": 560, "childs": [
    {"class": "com.velsavan.utils.hud.builders.BB", "index": "1", "align": 3, "bg": "lang_btn", "text": "English", "fontKey": "font_white", "fontScale": 2},
    {"class": "com.velsavan.utils.hud.builders.BB", "index": "2", "y": 80, "align": 3, "bg": "lang_btn", "text": "VietNam", "fontKey": "font_white", "fontScale": 2},
    {"class": "com.velsavan.utils.hud.builders.BB", "index": "3", "y": 160, "align": 3, "bg": "lang_btn", "text": "Indonesia", "fontKey": "font_white", "fontScale": 2},
    {"class": "com.velsavan.utils.hud.builders.BB", "index": "4", "y": 240, "align": 3, "bg": "lang_btn", "text": "Japan", "fontKey": "font_white", "fontScale": 2},
    {"class": "com.velsavan.utils.hud.builders.BB", "index": "5", "y": 320, "align": 3, "bg": "lang_btn", "text": "Korea", "fontKey": "font_white", "fontScale": 2},
    {"class": "com.velsavan.utils.hud.builders.BB", "index": "6", "y": 400, "align": 3, "bg": "lang_btn", "text": "Portugal", "fontKey": "font_white", "fontScale": 2},
    {"class": "com.velsavan.utils.hud.builders.BB", "index": "7", "y": 480, "align": 3, "bg": "lang_btn", "text": "Espanol", "fontKey": "font_white", "fontScale": 2}
  ]}
]}
